/*
 * Runs OCR SDK recognition on image files and hands the result to the attached IARScanView as text
 * or a failure call. initAccessTokenWithAkSk authorises the shared OCR instance from a key pair
 * and tells the view whether that worked. The four recognition methods each build SDK parameters
 * from a File, send an async request and turn the result into a string in their own listener.
 * saveBitmapFile writes a Bitmap into the image cache directory and returns the File that those
 * methods take. Every view call sits in a try/catch, so a throwing view only prints a stack trace.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.socks.library.KLog;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ARScanPresenter extends MvpBasePresenter<IARScanView>{

    /**
     * The access token is requested from the key pair through the SDK singleton for this context.
     * Success calls onInitTokenSuccess. An error is printed and logged and then calls
     * onInitTokenFailed.
     */
    public void initAccessTokenWithAkSk(final Context context){
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                try {
                    getView().onInitTokenSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                try {
                    getView().onInitTokenFailed();
                    KLog.d("=========token::" + error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, context.getApplicationContext(),  "YOUR_API_KEY","YOUR_SECRET_KEY");
    }


    /**
     * Uses general basic recognition with direction detection on, so rotated text can still be
     * read. The view gets the SDK's raw JSON response rather than joined text. Any SDK error maps
     * to onOCRFailed, and the error details are dropped.
     */
    public void baiduOcr(Context context, File file){
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(file);
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                try {
                    getView()
                            .onOCRSuccess(result.getJsonRes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(OCRError error) {
                try {
                    getView().onOCRFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Uses the accurate basic endpoint and joins the recognised words into plain text. For two
     * words "A" and "B" the view gets "A\nB\n", and every line, including the last, ends with a
     * newline. An empty word list gives "". A null list throws inside the try, which ends in
     * onOCRFailed.
     */
    public void baiduOCRBasic(Context context, File file){
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(file);
        OCR.getInstance(context).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();

                try {
                    // No words found still counts as success, with an empty string, so the view
                    // must treat "" as "nothing recognised".
                    if(result.getWordList().size()==0){
                        getView().onOCRSuccess(sb.toString());
                    }else{
                        for(WordSimple word:result.getWordList()){
                            sb.append(word.getWords());
                            sb.append("\n");
                        }
                        getView().onOCRSuccess(sb.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reported as this listener's own error.
                    onError(null);
                }

            }

            @Override
            public void onError(OCRError error) {
                try {
                    getView().onOCRFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Recognises a bank card and formats three labelled lines for the bank name, card number and
     * card type.
     */
    public void baiduBankOcr(Context context,File file){
        BankCardParams param = new BankCardParams();
        param.setImageFile(file);
        OCR.getInstance(context).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult bankCardResult) {
                try {
                    StringBuilder sb = new StringBuilder();
                    // An empty or null bank name is taken to mean no card was read. The view then
                    // gets an empty success string rather than onBankFailed, and the number and
                    // type are not checked.
                    if(TextUtils.isEmpty(bankCardResult.getBankName())){
                        getView().onBankSuccess(sb.toString());
                    }else{
                        sb.append("银行："+bankCardResult.getBankName()+"\n");
                        sb.append("银行卡号："+bankCardResult.getBankCardNumber()+"\n");
                        sb.append("卡类型："+bankCardResult.getBankCardType()+"\n");
                        getView().onBankSuccess(sb.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reported as this listener's own error.
                    onError(null);
                }

            }

            @Override
            public void onError(OCRError ocrError) {
                try {
                    getView().onBankFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reads only the front side of an ID card, with direction detection on. The result becomes
     * five labelled lines: name, gender, birth date, address and ID number.
     */
    public void baiduIDCardOcr(Context context,File file){
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT);
        param.setDetectDirection(true);
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                try {
                    StringBuilder sb = new StringBuilder();
                    // An empty name is taken to mean no card was read, and the view gets an empty
                    // success string rather than onIDCardFailed. If a field object is null, the
                    // exception is caught and the view gets onIDCardFailed.
                    if(TextUtils.isEmpty(result.getName().getWords())){
                        getView().onIDCardSuccess(sb.toString());
                    }else{
                        sb.append("姓名："+result.getName().getWords()+"\n");
                        sb.append("性别："+result.getGender().getWords()+"\n");
                        sb.append("出生年月："+result.getBirthday().getWords()+"\n");
                        sb.append("住址："+result.getAddress().getWords()+"\n");
                        sb.append("公民身份证号："+result.getIdNumber().getWords()+"\n");
                        getView().onIDCardSuccess(sb.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reported as this listener's own error.
                    onError(null);
                }

            }

            @Override
            public void onError(OCRError error) {
                try {
                    getView().onIDCardFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Needs no setup, because all work starts from the public methods and no state is kept between
     * calls.
     */
    @Override
    public void initialize() {

    }

    /**
     * Always writes to the same "1.png" in the image cache directory, so each call overwrites the
     * previous image. The bitmap is compressed as JPEG at quality 100. If an IOException occurs it
     * is printed and the File is still returned, so the caller may get a missing or partial file.
     */
    public File saveBitmapFile(Bitmap bitmap, Context context){
        File file = FileUtil.getFile(AppConstans.FilePath.getImageCacheFile(context),"1.png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Same as the two-argument version, but the file is named name plus ".png". Reusing a name
     * overwrites the earlier file, and the bytes are still JPEG at quality 100.
     */
    public File saveBitmapFile(Bitmap bitmap, Context context,String name){
        File file = FileUtil.getFile(AppConstans.FilePath.getImageCacheFile(context),name+".png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
