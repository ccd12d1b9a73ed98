package com.belnozo.iptech.evl.result;

/**
 * One decode result the native library hands to EvlResultManager.GetResult; nothing in this
 * program reads its contents.
 */
public class EvlResult
{
}
