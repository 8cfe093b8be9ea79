/*
 * Names the two jump targets that ISdkClient.jumpTo accepts: forum and secretary.
 */
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        FORUM,
        SECRETARY
    }
}
