package com.rscja.scanservice;

parcelable SymbologyConfigInfo;
