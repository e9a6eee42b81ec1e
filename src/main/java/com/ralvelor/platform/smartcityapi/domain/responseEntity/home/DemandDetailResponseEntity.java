/*
 * Holds the detail of one request record: the request's text fields, its reply fields, a list of
 * processing steps and a list of attached files, all filled by Gson from the annotated keys. There
 * is no objectFromData here, so a caller must hand this class to Gson as the parse target. The
 * step and attachment types implement Serializable, while the outer class declares no Serializable
 * of its own. Getters return the stored references and setters replace them without checks.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 请求详情
 */

public class DemandDetailResponseEntity extends BaseResponseEntity {

    /**
     * Every field, times included, is a String, and no parsing or validation is done, so each
     * value is whatever text the JSON holds.
     */
    @SerializedName("rqstContent")
    private String rqstContent;
    /**
     * This time is kept as the server's text, so comparing two of them as Strings orders them
     * correctly only when both share the same fixed-width format.
     */
    @SerializedName("rqstTime")
    private String rqstTime;
    @SerializedName("rqstType")
    private String rqstType;
    @SerializedName("serialNum")
    private String serialNum;
    @SerializedName("answerTime")
    private String answerTime;
    @SerializedName("caseGuid")
    private String caseGuid;
    @SerializedName("finishSparetime")
    private String finishSparetime;
    @SerializedName("infoType")
    private String infoType;
    @SerializedName("answerContent")
    private String answerContent;
    @SerializedName("rqstTitle")
    private String rqstTitle;
    @SerializedName("replyContent")
    private String replyContent;
    @SerializedName("answerOu")
    private String answerOu;
    @SerializedName("rqstPerson")
    private String rqstPerson;
    @SerializedName("rqstAddress")
    private String rqstAddress;
    @SerializedName("linkNumber")
    private String linkNumber;
    /**
     * Gson fills this list in the array order of the JSON, so the step order is the order the
     * server sends; an absent key leaves the field null.
     */
    @SerializedName("processInfoList")
    private List<ProcessInfoListBean> processInfoList;
    /**
     * Each entry pairs an attachUrl with an attachFileName; a missing key leaves the list null
     * rather than empty.
     */
    @SerializedName("attachFiles")
    private List<AttachFilesBean> attachFiles;


    public String getRqstTime() {
        return rqstTime;
    }

    public void setRqstTime(String rqstTime) {
        this.rqstTime = rqstTime;
    }

    public String getRqstContent() {
        return rqstContent;
    }

    public void setRqstContent(String rqstContent) {
        this.rqstContent = rqstContent;
    }

    public String getRqstType() {
        return rqstType;
    }

    public void setRqstType(String rqstType) {
        this.rqstType = rqstType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getCaseGuid() {
        return caseGuid;
    }

    public void setCaseGuid(String caseGuid) {
        this.caseGuid = caseGuid;
    }

    public String getFinishSparetime() {
        return finishSparetime;
    }

    public void setFinishSparetime(String finishSparetime) {
        this.finishSparetime = finishSparetime;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getRqstTitle() {
        return rqstTitle;
    }

    public void setRqstTitle(String rqstTitle) {
        this.rqstTitle = rqstTitle;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getAnswerOu() {
        return answerOu;
    }

    public void setAnswerOu(String answerOu) {
        this.answerOu = answerOu;
    }

    public String getRqstPerson() {
        return rqstPerson;
    }

    public void setRqstPerson(String rqstPerson) {
        this.rqstPerson = rqstPerson;
    }

    public String getRqstAddress() {
        return rqstAddress;
    }

    public void setRqstAddress(String rqstAddress) {
        this.rqstAddress = rqstAddress;
    }

    public String getLinkNumber() {
        return linkNumber;
    }

    public void setLinkNumber(String linkNumber) {
        this.linkNumber = linkNumber;
    }

    public List<AttachFilesBean> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFilesBean> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public List<ProcessInfoListBean> getProcessInfoList() {
        return processInfoList;
    }

    public void setProcessInfoList(List<ProcessInfoListBean> processInfoList) {
        this.processInfoList = processInfoList;
    }

    /**
     * This type is Serializable on its own, so a step list can be written with Java serialization
     * even though this outer class does not declare Serializable. With no serialVersionUID, the
     * JVM derives one, so adding or removing a field breaks reading of copies serialized earlier.
     */
    public static class ProcessInfoListBean implements Serializable {

        @SerializedName("stepName")
        private String stepName;
        @SerializedName("stepReply")
        private String stepReply;
        @SerializedName("stepTime")
        private String stepTime;

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        public String getStepReply() {
            return stepReply;
        }

        public void setStepReply(String stepReply) {
            this.stepReply = stepReply;
        }

        public String getStepTime() {
            return stepTime;
        }

        public void setStepTime(String stepTime) {
            this.stepTime = stepTime;
        }
    }

    /**
     * Serializable like the step type. Because it is a static nested class with only String
     * fields, it holds no reference to an outer instance, and writing it with Java serialization
     * succeeds.
     */
    public static class AttachFilesBean implements Serializable{

        @SerializedName("attachUrl")
        private String attachUrl;
        @SerializedName("attachFileName")
        private String attachFileName;

        public String getAttachUrl() {
            return attachUrl;
        }

        public void setAttachUrl(String attachUrl) {
            this.attachUrl = attachUrl;
        }

        public String getAttachFileName() {
            return attachFileName;
        }

        public void setAttachFileName(String attachFileName) {
            this.attachFileName = attachFileName;
        }
    }
}
