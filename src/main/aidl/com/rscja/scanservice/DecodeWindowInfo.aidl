package com.rscja.scanservice;

parcelable DecodeWindowInfo;
