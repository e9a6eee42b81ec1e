package com.ralvelor.smartcity.bridge.api;

import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.smartcity.bridge.model.SDUIApiRequestModel;

/**
 * @ClassName: ISDUIInterface
 * @Description:    UI操作
 */
public interface ISDUIInterface {
    //警告框
    void alert(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //确认框
    void confirm(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //输入
    void prompt(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //下方弹出选择框
    void actionSheet(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //打开一个新的webview
    void show(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //关闭当前webview
    void close(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //分享
    void share(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //扫描二维码
    void scan(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //获取网络类型
    void networkType(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //获取uuid
    void uuid(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //保存变量
    void setItem(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //获取存储变量
    void getItem(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //删除存储变量
    void removeItem(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //弹出小黑点
    void toast(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //显示加载栈
    void showPreloader(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //隐藏加载栈
    void hidePreloader(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

    //呼叫电话
    void call(SDUIApiRequestModel sduiApiRequestModel, CompletionHandler<String> handler);

}
