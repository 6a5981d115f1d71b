package com.syvolin.smartvoice.Bean.SQL;

/**
 * One line of the chat log, row of SAVE_VOICE_BEAN keyed by the UNIQUE voice_id.
 * voice_type "0" is the app's reply, "1" the user's words; voice_result is the JSON of a MsgResultBean or "".
 */
public class SaveVoiceBean {
    private Long id;
    private String voice_id;
    private String voice_type;
    private String voice_detail;
    private String voice_time;
    private String voice_result;

    public SaveVoiceBean(Long id, String voice_id, String voice_type, String voice_detail, String voice_time,
                         String voice_result) {
        this.id = id;
        this.voice_id = voice_id;
        this.voice_type = voice_type;
        this.voice_detail = voice_detail;
        this.voice_time = voice_time;
        this.voice_result = voice_result;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public String getVoice_type() {
        return voice_type;
    }

    public String getVoice_detail() {
        return voice_detail;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getVoice_result() {
        return voice_result;
    }
}
