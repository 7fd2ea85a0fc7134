package com.jaldano.net;

import com.jaldano.interfaces.net.OnCallback;
import com.jaldano.interfaces.net.OnDownloadListener;
import com.jaldano.interfaces.net.OnUploadListener;

import java.util.List;
import java.util.Map;

/**
 * Every call is asynchronous; results come back through the listener, never as a return value.
 */
@SuppressWarnings("ALL")
public interface HttpClient {

    /**
     * get 请求
     *
     * @param url      URL
     * @param paramMap 参数
     */
    public void get(String url, Map<String, Object> paramMap, OnCallback callback);

    /**
     * post 请求
     *
     * @param url      URL
     * @param paramMap 参数
     */
    public void post(String url, Map<String, Object> paramMap, OnCallback callback);

    /**
     * post 请求
     *
     * @param url      URL
     * @param paramMap 参数
     * @param json     json 字符串
     */
    public void post(String url, Map<String, Object> paramMap, String json, OnCallback callback);

    /**
     * 上传一个文件
     *
     * @param url      URL
     * @param filePath 文件路径
     */
    public void uploadFile(String url, String filePath, OnUploadListener onUploadListener);

    /**
     * 上传多个文件
     *
     * @param url          URL
     * @param paramMap     参数
     * @param filePathList 文件路径列表
     */
    public void uploadFile(String url, Map<String, Object> paramMap, List<String> filePathList, OnUploadListener onUploadListener);

    /**
     * 下载文件，文件名称解析url或返回终点[error]，格式：如www.baidu.com/a.jpg，如果url带时间或动态参数，建议使用下面另外一个方法
     * 文件夹默认位置：path+/download
     *
     * @param url 动态的url
     */
    public void downLoadFile(String url, OnDownloadListener onDownloadListener);


    /**
     * 下载文件到指定文件夹
     *
     * @param url        动态的url
     * @param fileName   文件名称，如果为空，解析url或自定义。包含尾缀名称
     * @param folderPath 指定文件夹绝对路径，如果为空，则使用默认文件夹
     */
    public void downloadFile(String url, String fileName, String folderPath, OnDownloadListener onDownloadListener);

    /**
     * Replaces the whole header map rather than merging into it.
     */
    public void setHeader(Map<String, String> headerMap);

    /**
     * Prefixed by plain string concatenation to each request url, so it must carry its own
     * trailing separator if one is needed.
     */
    public void setBaseUrl(String baseUrl);

    /**
     * Echoed unchanged to every callback so callers sharing one listener can tell requests apart.
     */
    public void setTab(String tab);
}
