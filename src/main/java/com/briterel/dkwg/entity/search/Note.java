package com.briterel.dkwg.entity.search;

/**
 * 笔记
 */
public class Note {
}
