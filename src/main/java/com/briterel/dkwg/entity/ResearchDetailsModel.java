package com.briterel.dkwg.entity;

/**
 * 研究文章详情
 */

public class ResearchDetailsModel {
    public String title;//           研报主题
    public String markText;//           是  马克笔文案
    public String coverImage;//        否        封面图片
    public String company;//      否    发布公司
    /**
     * A long timestamp here, while ResearchModel keeps reportDate as a String, so the two models
     * cannot share date handling unchanged.
     */
    public long reportDate;//       否       发布日期
    public String author;//       否    作者
    public String summary;//     否    摘要
    public String pdfUrl;//      否    pdf地址
    public long pdfSize;//       否    pdf文件大小
    public String audioUrl;//      否    音频地址
    public int audioLength;//       否  时长
    public String contentDeclare;//  否  内容免责声明
    public int isCollect;//   否    是否收藏  0：否     1：是
    public String level;//        否  级别        核心/重要/一般
    public String label;//          否    标签        原创、翻译、版权声明等
    public int id;//  否  ID
    public String remindTxt;//      否    温馨提示
    public String remindAction;//   否   温馨提示操作
    public long createTime;//      否    创建时间
    //权限
    public int authority;//  否   0 没有 1 拥有
    public String guide;

}
