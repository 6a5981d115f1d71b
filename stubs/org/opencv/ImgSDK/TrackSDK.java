// Stand-in for the maker's screen-track recorder (not served by any registry): plain, it never records.
package org.opencv.ImgSDK;

public class TrackSDK {
    private static final TrackSDK ourInstance = new TrackSDK();

    public interface OnDestroyRecordListener {
        void result(boolean isSuc, String msg);
    }

    public static TrackSDK getInstance() {
        return ourInstance;
    }

    public boolean isRecording() {
        return false;
    }

    public void destroyRecording(OnDestroyRecordListener listener) {
        listener.result(false, "没有正在进行的录制");
    }
}
