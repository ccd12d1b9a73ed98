package com.rscja.scanservice.dl;

parcelable AttrHelpInfo;
