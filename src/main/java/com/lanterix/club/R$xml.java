/*
 * Holds IDs for seven XML resources of type 0x16, numbered 0 to 6 in name order. As static final
 * literals, they are inlined into every class that reads them.
 */
package com.lanterix.club;

public final class R$xml {
    public static final int file_paths = 0x7f160000;
    public static final int global_tracker = 0x7f160001;
    public static final int network_security_config = 0x7f160002;
    public static final int ps_file_paths = 0x7f160003;
    public static final int update_file_paths = 0x7f160004;
    public static final int util_code_provider_paths = 0x7f160005;
    public static final int web_files_public = 0x7f160006;

    private R$xml() {
    }
}
