/*
 * Holds one GPIO's name and level as a mutable pair; the no-argument constructor leaves the name
 * null and the state 0 until the setters run.
 */
package com.rscja.deviceapi.entity;

/**
 * URA4中用来保存GPIO状态
 * 
 * 
 */
public class GpioInputState {
	    private String gpioName;
	    private int gpioState;
		
		public GpioInputState(){}
		
		public GpioInputState(String n, int s) {
			this.gpioName=n ;
			this.gpioState=s ;
		}

		public String getGpioName() {
			return gpioName;
		}

		public int getGpioState() {
			return gpioState;
		}

		public void setGpioName(String gpioName) {
			this.gpioName = gpioName;
		}

		public void setGpioState(int gpioState) {
			this.gpioState = gpioState;
		}
		
}
