package speech;

public interface Speaker {

    /**
     * 语音ID
     */
    int getAudioId();

    /**
     * 听播报文案内容
     *
     * @param text 播报内容
     */
    void playText(String text);
}
