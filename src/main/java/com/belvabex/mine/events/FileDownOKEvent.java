package com.belvabex.mine.events;

/**
 * 文件下载成功
 */
public class FileDownOKEvent {
}
