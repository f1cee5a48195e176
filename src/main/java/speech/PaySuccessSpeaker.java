/*
 * Reports audio id 245 and, ignoring the text passed in, plays one bundled raw sound resource.
 */
package speech;

import com.didichuxing.driver.sdk.tts.Tts;
import com.didiglobal.driver.core.R;

import serviceannotation.ServiceAlias;

/**
 * 支付成功播放音频
 */
@ServiceAlias
public class PaySuccessSpeaker implements Speaker {

    @Override
    public int getAudioId() {
        return 245;
    }

    @Override
    public void playText(String text) {
        Tts.playResource(R.raw.pay_successed);
    }

}
