/*
 * Maps each SuggestType constant, by its ordinal, to a case number from 1 to 11 in declaration
 * order, so a switch can look up an int for a constant. Example: SUG_MV has ordinal 2 and gets 3.
 * Each store is wrapped on its own, so a constant missing at run time raises NoSuchFieldError and
 * skips only its own entry.
 */
package com.vv51.mvbox.musicbox;

class SuggestTypeSwitchMap {

		/**
		 * Sized to the enum's constant count; any entry left at 0 has no case number.
		 */
		static final int[] CASE_NUMBERS = new int[SuggestType.values().length];
		static
		{
			try
			{
				CASE_NUMBERS[SuggestType.SUG_WEB.ordinal()] = 1;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_SONG.ordinal()] = 2;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_MV.ordinal()] = 3;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_SONG_LIST.ordinal()] = 4;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_SINGER.ordinal()] = 5;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_HOT_LIST.ordinal()] = 6;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_CHORUS.ordinal()] = 7;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_DOWNLOAD.ordinal()] = 8;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_NATIVE.ordinal()] = 9;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_RESINGER.ordinal()] = 10;
			}
			catch (NoSuchFieldError ignored)
			{
			}
			try
			{
				CASE_NUMBERS[SuggestType.SUG_DOWNLOAD_SONG.ordinal()] = 11;
			}
			catch (NoSuchFieldError ignored)
			{
			}
		}
	}
