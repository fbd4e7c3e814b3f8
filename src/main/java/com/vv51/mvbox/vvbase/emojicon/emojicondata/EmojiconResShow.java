/*
 * Maps emoticon text codes to Emojicon entries and builds one regular expression that matches any
 * of those codes in text. The static map is filled once in its initializer. calcEmotionPatternStr
 * walks the map's keys, escapes each with escapeExprSpecialWord and joins them with the
 * alternation bar, and getmEmotionPattern compiles that string on first use and caches it. A
 * caller can scan text with the pattern and pass each matched code to getEmojiconByKey to get its
 * Emojicon. The pattern and the lookups both read the same map, so a code put into the initializer
 * is found by both without other changes.
 */
package com.vv51.mvbox.vvbase.emojicon.emojicondata;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every member is static, so the map and the cached pattern are shared by all callers in the
 * process.
 */
public class EmojiconResShow {

	// 表情绘图资源可以在这里调整：
	// 在mEmojiconResMap添加表情符和表情图片的对应资源

	private static HashMap<String, Emojicon> mEmojiconResMap = new HashMap<String, Emojicon>() {{
		// An anonymous HashMap subclass with an instance initializer fills the table when the
		// class loads. Keys are the literal codes searched for in text and are matched
		// case-sensitively, so "/fd" and "/FF" are distinct. A repeated key overwrites the earlier
		// entry, because put replaces the value. This first block passes 56 as the last fromChars
		// argument, while the blocks further down pass 68.
		put("/:)", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_1, 56));
		put("/:S", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_2, 56));
		put("/sslks", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_3, 56));
		put("/fd", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_4, 56));
		// Bracketed codes need their brackets escaped before they go into the pattern, or the
		// regex would read them as a character class; escapeExprSpecialWord turns "[得意]" into
		// \[得意\].
		put("[得意]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_5, 56));
		put("/fskt", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_6, 56));
		put("/:$", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_7, 56));
		put("/:X", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_8, 56));
		put("/:Z", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_9, 56));
		put("/llmm", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_10, 56));
		put("/SK", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_11, 56));
		put("/nhzs", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_12, 56));
		put("/;P", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_13, 56));
		put("/CY", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_14, 56));
		put("/jy", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_15, 56));
		put("/SX", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_16, 56));
		put("/COOL", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_17, 56));
		put("/han", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_18, 56));
		put("/ZK", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_19, 56));
		put("/OT", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_20, 56));
		put("/;I", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_21, 56));
		put("/$P", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_22, 56));
		// The Java literal "/:\\" is a three-character code ending in one backslash.
		// escapeExprSpecialWord doubles that backslash so the regex matches it literally.
		put("/:\\", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_23, 56));
		put("/%S", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_24, 56));
		put("/ZC", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_25, 56));
		put("/-O", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_26, 56));
		put("/:0", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_27, 56));
		put("/LH", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_28, 56));
		put("/:D", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_29, 56));
		put("[大兵]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_30, 56));
		put("[奋斗]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_31, 56));
		put("/NM", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_32, 56));
		put("[疑问]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_33, 56));
		put("/:!", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_34, 56));
		put("/YD", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_35, 56));
		put("/FN", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_36, 56));
		put("/ZG", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_37, 56));
		put("/%@", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_38, 56));
		put("/DR", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_39, 56));
		put("/88", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_40, 56));
		put("[擦汗]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_41, 56));
		put("[抠鼻]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_42, 56));
		put("[鼓掌]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_43, 56));
		put("[糗大了]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_44, 56));
		put("[坏笑]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_45, 56));
		put("[左哼哼]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_46, 56));
		put("[右哼哼]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_47, 56));
		put("[哈欠]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_48, 56));
		put("[鄙视你]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_49, 56));
		put("/:(", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_50, 56));
		put("/-(", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_51, 56));
		put("[阴险]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_52, 56));
		put("/:*", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_53, 56));
		put("/ZD", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_54, 56));
		put("/LOVE", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_55, 56));
		put("[菜刀]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_56, 56));
		put("/XG", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_57, 56));
		put("[啤酒]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_58, 56));
		put("[篮球]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_59, 56));
		put("[乒乓]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_60, 56));
		put("/CF", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_61, 56));
		put("/FF", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_62, 56));
		put("/PIG", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_63, 56));
		put("/KF", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_64, 56));
		put("/DX", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_65, 56));
		put("/KISS", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_66, 56));
		put("/YH", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_67, 56));
		put("/XS", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_68, 56));
		put("/LW", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_69, 56));
		put("[闪电]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_70, 56));
		put("[炸弹]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_71, 56));
		put("[刀]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_72, 56));
		put("[足球]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_73, 56));
		put("[瓢虫]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_74, 56));
		put("/DB", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_75, 56));
		put("/MOON", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_76, 56));
		put("/SUN", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_77, 56));
		put("/KL", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_78, 56));
		put("/:8", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_79, 56));
		put("/ZB", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_80, 56));
		put("/BH", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_81, 56));
		put("[握手]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_82, 56));
		put("[胜利]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_83, 56));
		put("[抱拳]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_84, 56));
		put("[勾引]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_85, 56));
		put("[拳头]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_86, 56));
		put("[差劲]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_87, 56));
		put("[爱你]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_88, 56));
		put("[NO]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_89, 56));
		put("[拜托]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_90, 56));
		put("[双喜]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_91, 56));
		put("[鞭炮]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_92, 56));
		put("[灯笼]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_93, 56));
		put("[招财猫]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_94, 56));
		put("[发财]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_95, 56));
		put("[钞票]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_96, 56));
		put("[钱]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_97, 56));
		put("[满分]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_98, 56));
		put("[喝彩]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_99, 56));
		put("[奖杯]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_100, 56));
		put("[暴筋]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_101, 56));
		put("[棒棒糖]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_102, 56));
		put("[喝奶]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_103, 56));
		put("[下面]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_104, 56));
		put("[香蕉]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_105, 56));
		put("[薯条]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_106, 56));
		put("[王冠]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_107, 56));
		put("[高铁左车头]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_108, 56));
		put("[车厢]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_109, 56));
		put("[高铁右车头]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_110, 56));
		put("[飞机]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_111, 56));
		put("[开车]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_112, 56));
		put("[多云]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_113, 56));
		put("/XY", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_114, 56));
		put("/YS", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_115, 56));
		put("[祈祷]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_116, 56));
		put("/DP", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_117, 56));
		put("/SZ", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_118, 56));
		put("[彩球]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_119, 56));
		put("[钻戒]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_120, 56));
		put("[沙发]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_121, 56));
		put("[纸]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_122, 56));
		put("[药]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_123, 56));
		put("[香烟]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_124, 56));
		put("/YY", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_125, 56));
		put("[K歌]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_126, 56));
		put("[吉他]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_127, 56));
		put("[萨克斯]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_128, 56));
		put("[小号]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_129, 56));
		put("/GB", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_130, 56));
		put("[高跟鞋]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_131, 56));
		put("[口红]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_132, 56));
		put("[比基尼]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_133, 56));
		put("[小鬼]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_134, 56));
		put("[便便脸]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_2_135, 56));

		// Emotion 1
		put("[高兴]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_1, 68));
		// Same key-to-resource form as the block above, but with 68 instead of 56 as the last
		// fromChars argument and the icon_emotion_1_* drawables.
		put("[欧耶]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_2, 68));
		put("[大哭]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_3, 68));
		put("[挑逗]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_4, 68));
		put("[齿牙]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_5, 68));
		put("[听音乐]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_6, 68));
		put("[抠鼻子]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_7, 68));
		put("[冷汗]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_8, 68));
		put("[玩球]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_9, 68));
		put("[鄙视]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_10, 68));
		put("[玩便便]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_11, 68));
		put("[坏坏]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_12, 68));
		put("[可怜]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_13, 68));
		put("[亲亲]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_14, 68));
		put("[小心吃屎]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_15, 68));
		put("[88]", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_1_16, 68));

		// Vip2
		put("/B002", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_1, 68));
		// These sixteen codes and drawables repeat, in the same order, the entries of
		// Vip2Emojicon.DATA. Changing one list without the other leaves the two out of step.
		put("/B005", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_2, 68));
		put("/B001", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_3, 68));
		put("/B003", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_4, 68));
		put("/B011", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_5, 68));
		put("/B007", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_6, 68));
		put("/B021", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_7, 68));
		put("/B014", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_8, 68));
		put("/B004", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_9, 68));
		put("/B017", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_10, 68));
		put("/B020", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_11, 68));
		put("/B024", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_12, 68));
		put("/B010", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_13, 68));
		put("/B022", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_14, 68));
		put("/B029", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_15, 68));
		put("/B030", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_3_16, 68));

		// Vip3
		put("/B060", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_1, 68));
		// These match Vip3Emojicon.DATA entry for entry, code and drawable alike, eight in all.
		put("/B062", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_2, 68));
		put("/B063", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_3, 68));
		put("/B065", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_4, 68));
		put("/B066", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_5, 68));
		put("/B067", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_6, 68));
		put("/B068", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_7, 68));
		put("/B069", Emojicon.fromChars("", net.m618070.k70e43.R.drawable.icon_emotion_4_8, 68));
	}};

	/**
	 * Returns keyword with every regex metacharacter listed in fbsArr prefixed by a backslash, so
	 * the code is matched literally inside the combined alternation. Characters not in the list,
	 * such as /, :, %, ;, ! and -, are left as they are, since outside a character class
	 * java.util.regex gives them no special meaning. keyword must not be null, or contains throws.
	 */
	private static String escapeExprSpecialWord(
			String keyword) {  // 正则特殊字符前加"\\"转义
		String key = keyword;
		// The backslash must stay first in this list. If "$" came first, "/:$" would become
		// "/:\$", and the later backslash pass would turn that into "/:\\$", which is a literal
		// backslash followed by an end anchor. With the backslash first, "/:$" has no backslash to
		// double and ends as "/:\$".
		String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
		String emotionStr;
		for (String strTmp : fbsArr) {
			emotionStr = strTmp;
			// replace substitutes every occurrence, so a code with two of the same character, like
			// "[NO]", gets both brackets escaped in one pass; contains only skips the work when
			// the character is absent.
			if (key.contains(emotionStr)) {
				key = key.replace(emotionStr, "\\" + emotionStr);
			}
		}
		return key;
	}

	/**
	 * Builds code1|code2|... from every map key. The order is whatever order HashMap iterates in,
	 * which need not be the order of the put calls. Regex alternation tries alternatives left to
	 * right, so if one code were ever a prefix of another, which one matched would depend on that
	 * order. An empty map would yield the empty string, a pattern that matches at every position.
	 */
	private static String calcEmotionPatternStr() {
		Iterator<Map.Entry<String, Emojicon>> iterator = mEmojiconResMap.entrySet().iterator();

		String pattern = "";
		Map.Entry<String, Emojicon> entry;
		while (iterator.hasNext()) {
			entry = iterator.next();
			// The first key is appended without a leading bar, since a leading bar would add an
			// empty alternative that matches the empty string everywhere.
			if (pattern.length() == 0) {
				pattern += escapeExprSpecialWord(entry.getKey());
			} else {
				// After two keys the string might read \[得意\]|/:\$, in whichever order the map
				// yields them.
				pattern += "|" + escapeExprSpecialWord(entry.getKey());
			}
		}
		return pattern;
	}

	/**
	 * Holds the compiled pattern; it stays null until getmEmotionPattern first runs.
	 */
	private static Pattern mEmojiconPattern;

	/**
	 * Compiles on the first call and returns the same Pattern afterwards. The check and the
	 * assignment are not synchronized, so concurrent first calls may each compile. Each compiles
	 * the same string from the same map, so callers get equivalent patterns. A Pattern can be
	 * shared, with each use creating its own Matcher.
	 */
	public static Pattern getmEmotionPattern() {
		if (mEmojiconPattern == null) {
			mEmojiconPattern = Pattern.compile(calcEmotionPatternStr());
		}
		return mEmojiconPattern;
	}

	/**
	 * Does an exact, case-sensitive lookup by the raw code, not its escaped form: pass the text a
	 * matcher found, such as "[得意]", not "\[得意\]". Returns null for an unknown code, and for a
	 * null key as well, which HashMap accepts.
	 */
	public static Emojicon getEmojiconByKey(String key) {
		return mEmojiconResMap.get(key);
	}

}
