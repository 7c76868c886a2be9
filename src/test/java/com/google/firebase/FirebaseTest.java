/*
 * Exercises the dynamic-link, invitation and token classes of the project's Firebase package
 * without any network. The cases cover click-time stamping, reading an invitation id from a link's
 * query, and the single DynamicLinks instance tied to the default app. They also cover value
 * equality of tokens and a token manager that is created once.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.DynamicLinkData;
import com.google.firebase.appinvite.AppInvite;
import com.google.firebase.dynamiclinks.DynamicLinkComponents;
import com.google.firebase.dynamiclinks.DynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.tokens.Token;
import com.google.firebase.tokens.TokenManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @Test
    public void invitationComesFromTheLinkExtensionsAndClickTimeIsStamped() {
        // A click time of 0 counts as unset, and wrapping it stamps a positive time; a set value
        // such as 42 is kept.
        DynamicLinkData unset = new DynamicLinkData(0, new Bundle());
        assertNull(AppInvite.getInvitation(new PendingDynamicLinkData(unset)));
        assertTrue(unset.getClickTimestamp() > 0);
        DynamicLinkData clicked = new DynamicLinkData(42, new Bundle());
        new PendingDynamicLinkData(clicked);
        assertEquals(42, clicked.getClickTimestamp());
        // Null link data gives a null invitation rather than an exception.
        assertNull(AppInvite.getInvitation(new PendingDynamicLinkData(null)));
    }

    @Test
    public void dynamicLinksIsOneInstanceOnTheDefaultAppAndAnswersLinks() throws Exception {
        // DynamicLinks reads its api key from the default app, so the app must be initialised
        // first.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions("api-key-1"));
        DynamicLinks links = DynamicLinks.getInstance();
        assertSame(links, DynamicLinks.getInstance());

        DynamicLinkComponents.Builder builder = links.createDynamicLink();
        // The builder keeps its parameters in a private Bundle field, read here by reflection to
        // see that the api key was copied in.
        Field params = DynamicLinkComponents.Builder.class.getDeclaredField("params");
        params.setAccessible(true);
        assertEquals("api-key-1", ((Bundle) params.get(builder)).getString("apiKey"));

        Uri link = Uri.parse("https://app.example/invite?com.google.firebase.appinvite.fdl.extension.InvitationId=inv-7");
        // The result is read at once, so the link is expected to be answered without waiting. The
        // invitation id comes from the InvitationId query parameter.
        PendingDynamicLinkData data = links.getDynamicLink(new Intent(Intent.ACTION_VIEW, link)).getResult();
        assertEquals("inv-7", AppInvite.getInvitation(data).getInvitationId());
    }

    @Test
    public void tokensCompareByValueAndTheManagerKeepsItsFirstInstance() {
        assertEquals(new Token("abc"), new Token("abc"));
        // Two null tokens are equal too.
        assertEquals(new Token(null), new Token(null));
        assertNotEquals(new Token("abc"), new Token("abd"));
        assertEquals(new Token("abc").hashCode(), new Token("abc").hashCode());
        assertEquals("Token{token=abc}", new Token("abc").toString());

        // Before any call with a context there is no manager. The first call with a context
        // creates it, and later calls with null or no argument return that same instance.
        assertNull(TokenManager.getInstance());
        TokenManager first = TokenManager.getInstance(RuntimeEnvironment.getApplication());
        assertSame(first, TokenManager.getInstance(null));
        assertSame(first, TokenManager.getInstance());
        assertTrue(TokenManager.getScopes().isEmpty());
    }
}
