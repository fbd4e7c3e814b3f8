/*
 * Stores the broken-down date fields and time value of an ad's updateTime JSON object as given,
 * plus a reference to the SpaceAdList that parsed it. It has only setters, so the values cannot be
 * read back out.
 */
package com.vv51.mvbox.levelpic.model;

public class UpdateTime {

	private int year, month, day, hours, minutes, seconds, date, timezoneOffset;

	/**
	 * Boxed, so a missing time key stays null instead of failing the parse.
	 */
	private Long time;
	final SpaceAdList owner;

	public UpdateTime(SpaceAdList owner) {
		this.owner = owner;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setTimezoneOffset(int timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}

}
