/*
 * Holds an integer playTimeValid and a list of TimeFrameBean entries. They map to JSON through the
 * annotated fields only, because getter and setter detection is turned off. Null fields are left
 * out of the output.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PlayTimeFrameBean implements Serializable {

	@JsonProperty("playTimeValid") 
	private int playTimeValid;
	@JsonProperty("timeFrameBeans") 
	private ArrayList<TimeFrameBean> timeFrameBeans;
	
	/**
	 * Starts with an empty list, so getTimeFrameBeans never returns null on a bean built this way
	 * until a setter replaces it.
	 */
	public PlayTimeFrameBean(){
		timeFrameBeans = new ArrayList<>();
	}

	/**
	 * Stores the given list reference as passed, so a null argument leaves the field null and
	 * drops the timeFrameBeans key from JSON.
	 */
	public PlayTimeFrameBean(int playTimeValid, ArrayList<TimeFrameBean> timeFrameBeans){
		this.playTimeValid = playTimeValid;
		this.timeFrameBeans = timeFrameBeans;
	}

	public int getPlayTimeValid() {
		return playTimeValid;
	}

	public void setPlayTimeValid(int playTimeValid) {
		this.playTimeValid = playTimeValid;
	}

	public ArrayList<TimeFrameBean> getTimeFrameBeans() {
		return timeFrameBeans;
	}

	public void setTimeFrameBeans(ArrayList<TimeFrameBean> timeFrameBeans) {
		this.timeFrameBeans = timeFrameBeans;
	}

	@Override
	public String toString() {
		return "PlayTimeFrameBean [playTimeValid=" + playTimeValid
				+ ", timeFrameBeans=" + timeFrameBeans + "]";
	}
	
}
