// Stand-in for the Firebase Auth token result (not served here).
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's class with getToken().
 */
public class GetTokenResult {
}
