/*
 * Maps a JSON response through Gson's @SerializedName keys into three levels: an envelope with
 * errcode, errmsg, showmessage and data; DataDTO with template fields and a list of ModuleInfoDTO;
 * and ModuleInfoDTO, which carries one module's colors, paddings, height, image and navigation
 * strings plus its own list of detail entries. Every annotation pins the JSON key, so Java fields
 * can be renamed freely but the annotation strings must match the payload exactly. Nothing is
 * converted or checked after parsing.
 */
package com.belrato.bean.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson writes fields directly rather than calling these setters, so logic added to a setter would
 * not run during parsing.
 */
public class MemberBotClickBean {
    @SerializedName("data")
    private DataDTO data;
    /**
     * A key missing from the JSON leaves this at 0 and the other envelope fields at null, so 0
     * alone does not prove the key was sent.
     */
    @SerializedName("errcode")
    private int errcode;
    /**
     * errmsg and showmessage are separate strings; nothing here picks which one to display.
     */
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("showmessage")
    private String showmessage;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getShowmessage() {
        return showmessage;
    }

    public void setShowmessage(String showmessage) {
        this.showmessage = showmessage;
    }

    public static class DataDTO {

        @SerializedName("template_desc")
        private String templateDesc;
        /**
         * Held as a string; Gson also accepts a JSON number for a String field and stores its
         * text, so "12" and 12 both arrive as "12".
         */
        @SerializedName("template_id")
        private String templateId;
        @SerializedName("template_name")
        private String templateName;
        @SerializedName("template_type")
        private String templateType;
        /**
         * Null when module_info is absent from the JSON and an empty list when it arrives as [],
         * so callers should handle both.
         */
        @SerializedName("module_info")
        private List<ModuleInfoDTO> moduleInfo;

        public String getTemplateDesc() {
            return templateDesc;
        }

        public void setTemplateDesc(String templateDesc) {
            this.templateDesc = templateDesc;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateType() {
            return templateType;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public List<ModuleInfoDTO> getModuleInfo() {
            return moduleInfo;
        }

        public void setModuleInfo(List<ModuleInfoDTO> moduleInfo) {
            this.moduleInfo = moduleInfo;
        }

        /**
         * Static nested, so it needs no enclosing DataDTO instance and Gson can build it through
         * the implicit no-argument constructor.
         */
        public static class ModuleInfoDTO {

            /**
             * Colors are raw strings from the payload; no parsing happens here, so a malformed
             * value only fails where a caller converts it.
             */
            @SerializedName("back_color")
            private String backColor;
            /**
             * Paddings, like module_height below, are strings, not ints; a caller must parse them,
             * and a null or non-numeric value throws at that point, for example
             * Integer.parseInt(null) throws NumberFormatException.
             */
            @SerializedName("down_padding")
            private String downPadding;
            @SerializedName("img_url")
            private String imgUrl;
            @SerializedName("left_padding")
            private String leftPadding;
            /**
             * Each ModuleInfoDTO owns its own nested list, which is null when module_detail_info
             * is missing.
             */
            @SerializedName("module_detail_info")
            private List<ModuleDetailInfoDTO> moduleDetailInfo;
            @SerializedName("module_height")
            private String moduleHeight;
            @SerializedName("module_id")
            private String moduleId;
            @SerializedName("module_type")
            private String moduleType;
            /**
             * Kept exactly as received and null when absent; no format check is made.
             */
            @SerializedName("navigate_url")
            private String navigateUrl;
            @SerializedName("right_padding")
            private String rightPadding;
            /**
             * title and title_color are independent keys; either may be null while the other is
             * present.
             */
            @SerializedName("title")
            private String title;
            @SerializedName("title_color")
            private String titleColor;
            @SerializedName("up_padding")
            private String upPadding;

            public String getBackColor() {
                return backColor;
            }

            public void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public String getDownPadding() {
                return downPadding;
            }

            public void setDownPadding(String downPadding) {
                this.downPadding = downPadding;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getLeftPadding() {
                return leftPadding;
            }

            public void setLeftPadding(String leftPadding) {
                this.leftPadding = leftPadding;
            }

            public List<ModuleDetailInfoDTO> getModuleDetailInfo() {
                return moduleDetailInfo;
            }

            public void setModuleDetailInfo(List<ModuleDetailInfoDTO> moduleDetailInfo) {
                this.moduleDetailInfo = moduleDetailInfo;
            }

            public String getModuleHeight() {
                return moduleHeight;
            }

            public void setModuleHeight(String moduleHeight) {
                this.moduleHeight = moduleHeight;
            }

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public String getModuleType() {
                return moduleType;
            }

            public void setModuleType(String moduleType) {
                this.moduleType = moduleType;
            }

            public String getNavigateUrl() {
                return navigateUrl;
            }

            public void setNavigateUrl(String navigateUrl) {
                this.navigateUrl = navigateUrl;
            }

            public String getRightPadding() {
                return rightPadding;
            }

            public void setRightPadding(String rightPadding) {
                this.rightPadding = rightPadding;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public String getUpPadding() {
                return upPadding;
            }

            public void setUpPadding(String upPadding) {
                this.upPadding = upPadding;
            }
        }

    }
}
