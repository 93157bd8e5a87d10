package com.ls.audio2text.utils.idealrecorder.record;

/**
 *
 * <P>实现改接口来获取录音的实时数据和录音状态改变,
 * 错误等一系列回调<br>
 * </p>
 */
public interface RecorderCallback {
	/**
	 * 是否接受还在录音中的实时数据
	 * @return true if you want
	 */
	boolean isAvailable();

	/**
	 * 当录音发生错误通过这个函数返回<br>
	 * @param error
	 */
	void onError(int error);

	/**
	 * 当录音结束后的回调<br>
	 * onStop一定会被回调
	 */
	public void onStop();


	/**
	 * 通过这个回调来接受录音时候的实时数据，如果你要实现你自己的录音，重写这个方法即可。
	 * @param data
	 */
	void onRecordedData(short[] data);
	void onStart();

}
