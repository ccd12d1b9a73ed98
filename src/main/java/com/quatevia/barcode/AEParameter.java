/*
 * Holds one set of auto-exposure settings whose fields are final, so an AEParameter never changes
 * after it is made. A Builder starts either from its defaults or from a copy of an existing
 * AEParameter. Its setters each assign one field and return the same builder, so calls can be
 * chained, and build() copies every builder field into a new AEParameter. To change a single
 * value, copy the object into a Builder, set the value and build again.
 */
package com.quatevia.barcode;

/**
 * Configuration of auto exposure parameter
 */

public class AEParameter {
    public int getStrobe() {
        return strobe;
    }

    public int getExpH() {
        return expH;
    }

    public int getExpM() {
        return expM;
    }

    public int getExpL() {
        return expL;
    }

    public int getGainH() {
        return gainH;
    }

    public int getGainL() {
        return gainL;
    }


    public int getExpLineTime() {
        return expLineTime;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public int getMinGain() {
        return minGain;
    }


    public int getMaxGain() {
        return maxGain;
    }

    public int getTargetBrightness() {
        return targetBrightness;
    }

    public int getInitExpValue() {
        return initExpValue;
    }

    public int getInitGainValue() {
        return initGainValue;
    }

    public int getMinExp() {
        return minExp;
    }


    public int getSkipFrame() {
        return skipFrame;
    }



    public int getShift() {
        return shift;
    }



    // image exp line time
    final int expLineTime;
    final int maxExp;
    final int minExp;
    final int minGain;
    final int maxGain;
    final int targetBrightness;
    final int initExpValue;
    final int initGainValue;
    final int expH;
    final int expM;
    final int expL;
    final int gainH;
    final int gainL;
    final int strobe;
    final int skipFrame;
    final int shift;

    /**
     * Same result as new Builder().build(): every field takes the Builder default, for example
     * minGain 16 and targetBrightness 85, and fields with no default are 0.
     */
    public AEParameter() {
        this(new Builder());
    }

    /**
     * Copies each value as given, with no range checks, so a pair such as minExp above maxExp
     * passes through unchanged. The builder is not kept, so setter calls made on it afterwards do
     * not affect this object.
     */
    public AEParameter(Builder builder) {
        this.expLineTime = builder.expLineTime ;
        this.maxExp = builder.maxExp ;
        this.minExp = builder.minExp;
        this.minGain = builder.minGain;
        this.maxGain = builder.maxGain;
        this.targetBrightness = builder.targetBrightness;
        this.initExpValue = builder.initExpValue;
        this.initGainValue = builder.initGainValue;
        this.expH = builder.expH;
        this.expM = builder.expM;
        this.expL = builder.expL;
        this.gainH = builder.gainH;
        this.gainL = builder.gainL;
        this.strobe = builder.strobe;
        this.skipFrame = builder.skipFrame;
        this.shift = builder.shift;
    }


    /**
     * The fields are public and mutable, so they can be assigned directly as well as through the
     * setters; build() reads them either way.
     */
    public static class Builder {
        public int expLineTime = 19;         //in us
        /**
         * Has no initializer, so it is 0 unless set; the same holds for maxGain, expH, expM, expL,
         * gainH, gainL and strobe.
         */
        public int maxExp;
        public int minExp = 19;
        public int minGain = 16;
        public int maxGain;
        public int targetBrightness = 85; //this is a 8-bit value
        public int initExpValue = 600; //in us
        public int initGainValue = 32;
        public int expH;
        public int expM;
        public int expL;
        public int gainH;
        public int gainL;
        public int strobe;
        public int skipFrame = 1;
        public int shift = 100; //for left and right side

        public Builder() {

        }

        /**
         * Copies all sixteen fields of an existing parameter set, so new Builder(p).build() gives
         * an object equal in every value to p until a setter is called.
         */
        public Builder(AEParameter parameter) {
            this.expLineTime = parameter.expLineTime ;
            this.maxExp = parameter.maxExp ;
            this.minExp = parameter.minExp;
            this.minGain = parameter.minGain;
            this.maxGain = parameter.maxGain;
            this.targetBrightness = parameter.targetBrightness;
            this.initGainValue = parameter.initGainValue;
            this.initExpValue = parameter.initExpValue;
            this.expH = parameter.expH;
            this.expM = parameter.expM;
            this.expL = parameter.expL;
            this.gainH = parameter.gainH;
            this.gainL = parameter.gainL;
            this.strobe = parameter.strobe;
            this.skipFrame = parameter.skipFrame;
            this.shift = parameter.shift;
        }

        /**
         * Each setter changes one field and returns this, which allows chains such as new
         * Builder().setMaxExp(a).setMaxGain(b).build().
         */
        public Builder setInitExpValue(int initExpValue) {
            this.initExpValue = initExpValue;
            return this;
        }

        public Builder setInitGainValue(int initGainValue) {
            this.initGainValue = initGainValue;
            return this;
        }

        public Builder setExpH(int expH) {
            this.expH = expH;
            return this;
        }

        public Builder setExpM(int expM) {
            this.expM = expM;
            return this;
        }

        public Builder setExpL(int expL) {
            this.expL = expL;
            return this;
        }

        public Builder setGainH(int gainH) {
            this.gainH = gainH;
            return this;
        }

        public Builder setGainL(int gainL) {
            this.gainL = gainL;
            return this;
        }


        public Builder setShift(int shift) {
            this.shift = shift;
            return this;
        }
        public Builder setExpLineTime(int expLineTime) {
            this.expLineTime = expLineTime;
            return this;
        }

        public Builder setMaxExp(int maxExp) {
            this.maxExp = maxExp;
            return this;
        }

        public Builder setMinGain(int minGain) {
            this.minGain = minGain;
            return this;
        }

        public Builder setMaxGain(int maxGain) {
            this.maxGain = maxGain;
            return this;
        }

        public Builder setTargetBrightness(int targetBrightness) {
            this.targetBrightness = targetBrightness;
            return this;
        }

        public Builder setMinExp(int minExp) {
            this.minExp = minExp;
            return this;
        }

        public Builder setSkipFrame(int skipFrame) {
            this.skipFrame = skipFrame;
            return this;
        }

        public Builder setStrobe(int strobe) {
            this.strobe = strobe;
            return this;
        }

        /**
         * Each call makes a new AEParameter from the builder's current values, so one builder can
         * produce several objects, each reflecting the setters called before it.
         */
        public AEParameter build () {
            return new AEParameter(this);
        }

    }
}
