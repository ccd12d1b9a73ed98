package com.rscja.scanservice.mobydata;

parcelable EvlPropertyInfo;
