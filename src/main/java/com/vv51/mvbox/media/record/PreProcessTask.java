/*
 * Post-processes a finished recording on a background thread: the recorder's output file must
 * exist as a regular, non-empty file, and is then processed into the temp path with the given
 * mode. Success posts code 4 and any exception posts code 3 to the recorder's static handler, so
 * RecordHandler calls onRecordFinished or onError.
 */
package com.vv51.mvbox.media.record;

import java.io.File;

class PreProcessTask implements Runnable
{
	final NativeRecord nativeRecord;
	
	final int mode;
	
	PreProcessTask(NativeRecord rd, int mode)
	{
		this.nativeRecord = rd;
		this.mode = mode;
	}
	
	@Override
	public void run()
	{
		try
		{
			File recordFile = new File(this.nativeRecord.outputPath);
			if(!recordFile.exists() || !recordFile.isFile() || recordFile.length() <= 0) 
			{
				throw new Exception("recorder file not exist.");
			}
			this.nativeRecord.mediaTools.preProcessRecode(this.nativeRecord.outputPath, this.nativeRecord.tempPath, this.mode);
			
			// 4: volume adjustment finished
			NativeRecord.handler.sendMessage(NativeRecord.handler.obtainMessage(4, 0, 0));
		}
		catch (Exception e)
		{
			NativeRecord.log.error(e.getMessage());
			NativeRecord.handler.sendMessage(NativeRecord.handler.obtainMessage(3, 0, 0));
			e.printStackTrace();
		}
		NativeRecord.log.info("stop");
	}
}
