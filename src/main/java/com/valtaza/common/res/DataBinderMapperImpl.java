package com.valtaza.common.res;

/**
 * This module has no layouts.
 */
public class DataBinderMapperImpl extends com.valtaza.poster.lib.DataBinderMapperImpl {
}
