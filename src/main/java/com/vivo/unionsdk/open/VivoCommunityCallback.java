/*
 * Receives the success flag of a community request, with a message id and content.
 */
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean isSuccess, String messageId, String messageContent);
}
