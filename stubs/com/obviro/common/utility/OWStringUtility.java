package com.obviro.common.utility;

/**
 * Stand-in for the host platform's string helpers.
 */
public class OWStringUtility {

    /**
     * Replaces each occurrence of the character in the text with the string.
     */
    public static String replaceCharWithString(char pChar, String pReplacement, String pText) {
        return pText.replace(String.valueOf(pChar), pReplacement);
    }
}
