/*
 * Declares two calls that each return l of b0_2. fetchUrl takes its whole target as a String url,
 * and uploadDownloadSet sends a z_2 body to "download-set".
 */
package incode.api;

import io.reactivex.l;

import k10.a_2;
import k10.f_2;
import k10.o_2;
import k10.y_2;

import okhttp3.b0_2;
import okhttp3.z_2;

public interface DownloadSetApi {

    @f_2
    l<b0_2> fetchUrl(@y_2 String url);

    @o_2("download-set")
    l<b0_2> uploadDownloadSet(@a_2 z_2 body);
}
