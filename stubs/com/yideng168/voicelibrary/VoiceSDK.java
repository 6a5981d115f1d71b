// Stand-in for the maker's voice library (not served by any registry): Android's TextToSpeech and SpeechRecognizer, results posted as VoiceSDKMsg.
package com.yideng168.voicelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceSDK {
    private static final VoiceSDK ourInstance = new VoiceSDK();
    private TextToSpeech mTts;
    private SpeechRecognizer mRecognizer;
    private boolean mListening;

    public static VoiceSDK getInstance() {
        return ourInstance;
    }

    private static void post(int type, String value) {
        EventBus.getDefault().post(new VoiceSDKMsg(type, value));
    }

    public void init(Context context) {
        if (mTts != null) return;
        mTts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) mTts.setLanguage(Locale.CHINA);
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onDone(String id) {
                post(2, "");
            }

            @Override
            public void onError(String id) {
                post(5, "语音播报失败！");
            }
        });
    }

    public void startSpeak(Context context, String text) {
        init(context);
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "VoiceSDK");
    }

    public void stopSpeak() {
        if (mTts != null) mTts.stop();
    }

    public void startListen(Context context) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            post(5, "本机没有可用的语音识别服务！");
            return;
        }
        if (mRecognizer != null) mRecognizer.destroy();
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(context.getApplicationContext());
        mRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                mListening = true;
                post(3, "");
            }

            @Override
            public void onEndOfSpeech() {
                end();
            }

            @Override
            public void onError(int error) {
                end();
                if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) post(1, "");
                else post(5, "语音识别出错：" + error);
            }

            @Override
            public void onResults(Bundle results) {
                end();
                ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                post(1, list == null || list.isEmpty() ? "" : list.get(0));
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mRecognizer.startListening(intent);
    }

    private void end() {
        if (mListening) post(4, "");
        mListening = false;
    }

    public void stopListener() {
        if (mRecognizer != null) mRecognizer.stopListening();
    }

    public void setting(Activity activity) {
        activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
    }
}
