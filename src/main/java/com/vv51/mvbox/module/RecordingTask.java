/*
 * Holds many recording settings and track details as plain fields and turns them into a song
 * record in toProject. Strings start empty and several integers start at -1 or -100, so string
 * getters return non-null values unless a setter stored null. The four segment holders and the
 * statistics object are created with the instance and returned by reference, so callers change
 * them in place. Several accessors reach fields of another name, and toProject copies fields into
 * song properties with unrelated names, so each setter's effect on the song must be read from that
 * method.
 */
package com.vv51.mvbox.module;

import org.apache.commons.lang3.math.NumberUtils;

public class RecordingTask {
	private int priority;
	private int retryCount;
	private RoomBrief trackState;
	/**
	 * Built with the task and never reassigned, so each getter always returns the same non-null
	 * instance.
	 */
	private AuthInfo vocalSegments = new AuthInfo();
	private AuthInfo accompanimentSegments = new AuthInfo();
	private AuthInfo chorusSegments = new AuthInfo();
	private AuthInfo mixSegments = new AuthInfo();
	private int loopCount = -1;
	private String note = "";
	private int tempo = -1;
	private String category = "";
	private String cover = "";
	private String trackName = "";
	private String genre = "";
	private int maxScore = -100;
	private String lyrics = "";
	private String comment = "";
	private String lyricsFile = "";
	private String keyName = "";
	private int vocalRange = 0;
	private String style = "";
	private String subtitle = "";
	private String title = "";
	private String url = "";
	private int difficulty = -100;
	/**
	 * With seekMs starting at -1, a fresh task makes toProject write file type 4 and net song type
	 * 5; only setSeekMs(4) switches the branch.
	 */
	private int seekMs = -1;
	private String keyword = "";
	private String label = "";
	private String description = "";
	/**
	 * Read by getSource and written by setSource, and toProject sends it to setKscUrl.
	 */
	private String fileName = "";
	/**
	 * Read by getMimeType and written by setMimeType; toProject passes it on as the KSC song id.
	 */
	private String signature = "";
	private String path = "";
	private String outputPath = "";
	/**
	 * getFileName and setFileName read and write this field, not fileName.
	 */
	private String codec = "";
	private String cachePath = "";
	private int width = 0;
	private int height = 0;
	private String background = "";
	private int frameRate = 0;
	private String filter = "";
	private String effect = "";
	private int offset = -100;
	private String extra = "";
	private String preset = "";
	private String signatureText = "";
	private String encodingTag = "";
	private int level = 0;
	private String outputName = "";
	private int repeatCount = 0;
	private int fadeMs = 0;
	private String codecName = "";
	private int frameCount = 0;
	private int sampleCount = 0;
	private int sampleRate = 0;
	/**
	 * Handed to the song as intermediate works only when priority is 1.
	 */
	private SemiWorkInfo statistics = new SemiWorkInfo();
	private int bufferSize = 0;

	public RecordingTask() {

	}

	/**
	 * Returns codec, so a name stored through setFileName comes back here, while getSource returns
	 * the fileName field.
	 */
	public String getFileName() {
		return codec;
	}

	public String getCachePath() {
		return cachePath;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getBackground() {
		return background;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public String getFilter() {
		return filter;
	}

	public String getEffect() {
		return effect;
	}

	public String getExtra() {
		return extra;
	}
	
	public String getPreset() {
		return this.preset;
	}

	public String getSignatureText() {
		return this.signatureText;
	}

	public String getEncodingTag() {
		return this.encodingTag;
	}

	public int getLevel() {
		return this.level;
	}

	public String getOutputName() {
		return this.outputName;
	}

	public int getRepeatCount() {
		return this.repeatCount;
	}

	public String getCodecName() {
		return this.codecName;
	}

	public int getPriority() {
		return this.priority;
	}
	
	public int getSampleCount() {
		return this.sampleCount;
	}
	
	public SemiWorkInfo getStatistics() {
		return this.statistics;
	}
	
	public int getSampleRate() {
		return this.sampleRate;
	}

	public int getFrameCount() {
		return this.frameCount;
	}

	public AuthInfo getVocalSegments() {
		return this.vocalSegments;
	}

	public AuthInfo getAccompanimentSegments() {
		return this.accompanimentSegments;
	}

	public AuthInfo getChorusSegments() {
		return this.chorusSegments;
	}

	public AuthInfo getMixSegments() {
		return this.mixSegments;
	}

	public String getNote() {
		return this.note;
	}

	public int getTempo() {
		return this.tempo;
	}

	public String getTrackName() {
		return this.trackName;
	}

	public String getGenre() {
		return this.genre;
	}

	public int getMaxScore() {
		return this.maxScore;
	}

	public int getVocalRange() {
		return this.vocalRange;
	}

	public String getStyle() {
		return this.style;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUrl() {
		return this.url;
	}

	public int getDifficulty() {
		return this.difficulty;
	}

	public int getSeekMs() {
		return this.seekMs;
	}

	public String getKeyword() {
		return this.keyword;
	}

	// Holds avStatus, which the parser writes through setLyrics.
	public String getLyrics() {
		return this.lyrics;
	}

	public String getLabel() {
		return this.label;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Pairs with setSource through the fileName field, while getFileName reads codec.
	 */
	public String getSource() {
		return this.fileName;
	}

	public String getMimeType() {
		return this.signature;
	}

	public String getPath() {
		return this.path;
	}

	public String getOutputPath() {
		return this.outputPath;
	}
	
	public SongBase toProject() {
		// The cast assumes createSong(true) returns a SongItem; any other SongBase subtype throws
		// ClassCastException here.
		SongItem song = (SongItem) SongFactory.createSong(true);
		song.setAvId(this.getTrackName());
		int type = 5;
		int mode = 4;
		// seekMs equal to 4 switches file type to 6 and net song type to 4; otherwise they are 4
		// and 5.
		if (4 == this.getSeekMs()) {
			mode = 6;
			type = 4;
		}
		song.setSource(11);
		song.setAvId(this.getTrackName());
		song.setFileType(mode);
		song.setNetSongType(type);
		// From here on each song property takes a field of another name: online URL from keyword,
		// song name from path, singer from outputPath, play count from repeatCount, loved count
		// from height, share count from frameRate.
		song.setOlUrl(this.getKeyword());
		song.setKscSongId(this.getMimeType());
		song.setKscUrl(this.getSource());
		song.setSongName(this.getPath());
		song.setSinger(this.getOutputPath());
		song.setPlayNum(this.getRepeatCount());
		song.setLovedNum(this.getHeight());
		song.setShareNum(this.getFrameRate());
		song.setSongSrc(this.getEffect());
		// Singer id, photo and song URL come from codecName, signatureText and genre.
		song.setSingerId(this.getCodecName());
		song.setPhoto1(this.getSignatureText());
		song.setSongUrl(this.getGenre());
		// An encodingTag that is unset, empty or not a number gives vocal id 0.
		song.setVocalId(NumberUtils.toInt(this.getEncodingTag()));
		// priority serves twice: it becomes the extra file type, and a value of 1 also attaches
		// the statistics object.
		song.setExFileType(this.getPriority());
		if (this.getPriority() == 1)
			song.setIntermediateWorks(this.getStatistics());
		// bufferSize feeds zpSource and description feeds gender, so both must be set through
		// those setters before conversion.
		song.setZpSource(this.getBufferSize());
		song.setGender(this.getDescription());
		return song;
	}
	
	public int getRetryCount() {
		return this.retryCount;
	}
	
	/**
	 * Null until setTrackState runs, since the field has no initializer.
	 */
	public RoomBrief getTrackState() {
		return this.trackState;
	}
	
	public String getCover() {
		return this.cover;
	}
	
	public void setPreset(String pPreset) {
		this.preset = pPreset;
	}
	
	public int getBufferSize() {
		return this.bufferSize;
	}
	
	/**
	 * The value ends up as the song's zpSource in toProject.
	 */
	public void setBufferSize(int pBuffSize) {
		this.bufferSize = pBuffSize;
	}
	
	public void setTrackState(RoomBrief trackState) {
		this.trackState = trackState;
	}
	
	public void setSignatureText(String signatureText) {
		this.signatureText = signatureText;
	}

	public void setEncodingTag(String encodingTag) {
		this.encodingTag = encodingTag;
	}

	public void setOutputName(String outputName) {
		this.outputName = outputName;
	}

	public void setCodecName(String codecName) {
		this.codecName = codecName;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void setTempo(int tempo) {
		this.tempo = tempo;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public void setSeekMs(int seekMs) {
		this.seekMs = seekMs;
	}

	public void setVocalRange(int vocalRange) {
		this.vocalRange = vocalRange;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public void setLyrics(String lyrics) {
		this.lyrics = lyrics;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setLyricsFile(String lyricsFile) {
		this.lyricsFile = lyricsFile;
	}

	/**
	 * toProject copies height into the song's loved count.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFadeMs(int fadeMs) {
		this.fadeMs = fadeMs;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Values other than 1 still reach the song as extra file type but leave its intermediate works
	 * unset by toProject; for example priority 2 gives extra file type 2 and no statistics.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setSource(String source) {
		this.fileName = source;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setMimeType(String mimeType) {
		this.signature = mimeType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * A value stored here comes back from getFileName; toProject does not read it.
	 */
	public void setFileName(String pFileName) {
		this.codec = pFileName;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public void setBackground(String pBg) {
		this.background = pBg;
	}

	public void setFilter(String pFilter) {
		this.filter = pFilter;
	}

	public void setEffect(String pEffect) {
		this.effect = pEffect;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
