/*
 * Flattens several source types into one display row of seven values: id, name, avatar, remark,
 * pinyin, sortKey and an Integer type. Static factories or a constructor read the source's getters
 * and store the values through the setters. Every field except type is also public and can be
 * written directly.
 */
package com.vv51.mvbox.module;

public class ChatSummary {
	/**
	 * Built from a song entry. type is the online song's chorus count, avatar is the singer, name
	 * is the song name, and id is the online song's id turned into a String. sortKey, pinyin and
	 * remark are set to empty strings.
	 */
	public static ChatSummary fromMemberInfo(SongBase info) {
		ChatSummary item = new ChatSummary();
		item.setType(Integer.valueOf(info.getOnlineSong().getChorusNum()));
		item.setSortKey("");
		item.setPinyin("");
		item.setRemark("");
		item.setAvatar(info.getSinger());
		item.setName(info.getOnlineSong().getSongName());
		item.setId(String.valueOf(info.getOnlineSong().getId()));
		return item;
	}
    public String getId() {
        return id;
    }
	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

    public String getRemark() {
        return remark;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSortKey() {
        return sortKey;
    }
    public void setType(Integer value) {
        this.type = value;
    }
    public void setId(String userId) {
        id = userId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setAvatar(String url) {
        avatar = url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setPinyin(String result) {
        pinyin = result;
    }

    public void setSortKey(String key) {
        sortKey = key;
    }
    public ChatSummary() {
    }

    /**
     * id is the invitation's user id turned into text by String.valueOf, and type is its chorus
     * number.
     */
    public ChatSummary(ChorusInvitation chorusInvitation) {
        setId(String.valueOf(chorusInvitation.getUserId()));
        setName(chorusInvitation.getPhoto());
        setAvatar(chorusInvitation.getNickName());
        setRemark(chorusInvitation.getGender());
        setSortKey(chorusInvitation.getCreateTime());
        setType(chorusInvitation.getChorusNum());
    }


	public String id;
	public String name;
	public String avatar;
	public String remark;
	public String pinyin;
	private Integer type;
	public String sortKey;

	public static ChatSummary fromFriendInfo(WorkInfo info) {
		ChatSummary item = new ChatSummary();
		item.setType(Integer.valueOf(info.getChorusNum()));
		item.setSortKey(info.getCreateTimeByFormat());
		item.setPinyin(info.getDescription());
		item.setRemark(info.getGender());
		item.setAvatar(info.getNickName());
		item.setName(info.getUserPhoto());
		item.setId(info.getUserId());
		return item;
	}

	/**
	 * Fills the same slots from the same getter names as fromFriendInfo, except that remark is
	 * always the empty string here rather than a gender.
	 */
	public static ChatSummary fromPeerInfo(SongInfo info) {
		ChatSummary chatSummary = new ChatSummary();
		chatSummary.setType(Integer.valueOf(info.getChorusNum()));
        chatSummary.setSortKey(info.getCreateTimeByFormat());
        chatSummary.setPinyin(info.getDescription());
        chatSummary.setRemark("");
        chatSummary.setAvatar(info.getNickName());
        chatSummary.setName(info.getUserPhoto());
        chatSummary.setId(info.getUserId());
        return chatSummary;
	}

	/**
	 * Copies the work owner's fields from a space dynamic, in the same slots as fromPeerInfo.
	 */
	public static ChatSummary fromBasicUser(RecordingTask user) {
		ChatSummary brief = new ChatSummary();
		brief.setType(Integer.valueOf(user.getSampleCount()));
		brief.setSortKey(user.getTitle());
		brief.setPinyin(user.getUrl());
		brief.setRemark(user.getDescription());
		brief.setAvatar(user.getOutputPath());
		brief.setName(user.getSignatureText());
		brief.setId(user.getCodecName());
		return brief;
	}
}
