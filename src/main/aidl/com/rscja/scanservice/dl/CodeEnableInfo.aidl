package com.rscja.scanservice.dl;

parcelable CodeEnableInfo;
