/*
 * Holds one token string, with equality, hashing and text all based on that value alone.
 */
package com.google.firebase.tokens;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class Token {
    private String value;

    public Token(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token = (Token) obj;
        return Objects.equal(this.value, token.value);
    }

    public final int hashCode() {
        // Hashes a one-element array, so a null value gives 31 and any other value gives 31 plus
        // its own hash.
        return Arrays.hashCode(new Object[]{this.value});
    }

    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.value).toString();
    }
}
