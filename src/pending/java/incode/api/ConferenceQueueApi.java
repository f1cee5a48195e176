/*
 * Declares three calls that each pass the hardware id under the same @i name. The two queue calls
 * also pass queueName under @t_2, and only the add call, annotated @p_2, carries a z_2 body.
 */
package incode.api;

import io.reactivex.l;

import k10.a_2;
import k10.f_2;
import k10.i;
import k10.p_2;
import k10.t_2;

import okhttp3.b0_2;
import okhttp3.z_2;

public interface ConferenceQueueApi {

    @p_2("omni/queue/conference/add")
    l<b0_2> addToConferenceQueue(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("queueName") String queueName, @a_2 z_2 body);

    @f_2("omni/queue/conference/index")
    l<b0_2> getConferenceQueueIndex(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("queueName") String queueName);

    @f_2("omni/get/interviewer-info")
    l<b0_2> getInterviewerInfo(@i("X-Incode-Hardware-Id") String hardwareId);
}
