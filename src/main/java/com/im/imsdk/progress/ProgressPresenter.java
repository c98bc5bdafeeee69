package com.im.imsdk.progress;

public class ProgressPresenter {
}
