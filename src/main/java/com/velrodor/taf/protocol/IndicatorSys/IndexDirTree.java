/*
 * Describes one node of a directory tree, encoded to and from a JCE stream. The node holds no
 * child objects: the tree shape lives only in the id and pid values, so a flat array of these, as
 * in IndexDirTreeRsp, is linked by matching each pid to another node's id. Besides naming and
 * ordering fields it carries type codes, display text, a url, video name and url, a level and an
 * int array of permissions. readFrom and writeTo map the 18 fields to tags 1 through 18 in
 * declaration order, and both must keep that mapping for a round trip to work.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 树形目录结构
 */
public final class IndexDirTree extends JceStruct {

    /**
     * 节点ID
     */
    public int id = 0;
    /**
     * 父节点ID
     */
    public int pid = 0;
    /**
     * 节点名称
     */
    public String dirName = "";
    /**
     * 节点别名
     */
    public String alias = "";
    /**
     * 排序ID
     */
    public int sortId = 0;
    /**
     * 业务类型
     */
    public int eBusType = 0;
    /**
     * 元素类型
     */
    public int iType = 0;
    /**
     * 描述
     */
    public String desc = "";
    /**
     * 备注
     */
    public String remark = "";
    /**
     * 节点类型
     */
    public int nodeType = 0;
    /**
     * 显示类型
     */
    public int showType = 0;
    /**
     * 业务方自定义属性
     */
    public String relatedData = "";
    /**
     * 提示语
     */
    public String tips = "";
    /**
     * url
     */
    public String url = "";
    /**
     * 权益
     */
    public int[] vPermission = null;
    /**
     * 视频Name
     */
    public String videoName = "";
    /**
     * 视频url
     */
    public String videoUrl = "";
    /**
     * 内容级别
     */
    public int level = 0;

    public IndexDirTree() {
    }

    public IndexDirTree(int id, int pid, String dirName, String alias, int sortId, int eBusType, int iType, String desc, String remark,
                        int nodeType, int showType, String relatedData, String tips, String url, int[] vPermission, String videoName, String videoUrl, int level) {
        this.id = id;
        this.pid = pid;
        this.dirName = dirName;
        this.alias = alias;
        this.sortId = sortId;
        this.eBusType = eBusType;
        this.iType = iType;
        this.desc = desc;
        this.remark = remark;
        this.nodeType = nodeType;
        this.showType = showType;
        this.relatedData = relatedData;
        this.tips = tips;
        this.url = url;
        this.vPermission = vPermission;
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.level = level;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The precision save/reset has to come before any field is read, because the matching
        // resume call after tag 18 supplies this struct's _jce_double_precision_.
        _is.saveResetPrecision();
        this.id = _is.read(id, 1, false);
        this.pid = _is.read(pid, 2, false);
        this.dirName = _is.readString(3, false);
        this.alias = _is.readString(4, false);
        this.sortId = _is.read(sortId, 5, false);
        this.eBusType = _is.read(eBusType, 6, false);
        this.iType = _is.read(iType, 7, false);
        this.desc = _is.readString(8, false);
        this.remark = _is.readString(9, false);
        this.nodeType = _is.read(nodeType, 10, false);
        this.showType = _is.read(showType, 11, false);
        this.relatedData = _is.readString(12, false);
        this.tips = _is.readString(13, false);
        this.url = _is.readString(14, false);
        // vPermission is read with the static one-element cache_vPermission as its template, so
        // the stream knows it is decoding an int array.
        this.vPermission = _is.read(cache_vPermission, 15, false);
        this.videoName = _is.readString(16, false);
        this.videoUrl = _is.readString(17, false);
        this.level = _is.read(level, 18, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.id, 1);
        // id and pid are always written, even when 0. Only the reference fields below can be
        // missing from the output.
        _os.write(this.pid, 2);
        // Null strings are skipped, so their tags are absent from the encoded node.
        if (null != this.dirName) {
            _os.write(this.dirName, 3);
        }
        if (null != this.alias) {
            _os.write(this.alias, 4);
        }
        _os.write(this.sortId, 5);
        _os.write(this.eBusType, 6);
        _os.write(this.iType, 7);
        if (null != this.desc) {
            _os.write(this.desc, 8);
        }
        if (null != this.remark) {
            _os.write(this.remark, 9);
        }
        _os.write(this.nodeType, 10);
        _os.write(this.showType, 11);
        if (null != this.relatedData) {
            _os.write(this.relatedData, 12);
        }
        if (null != this.tips) {
            _os.write(this.tips, 13);
        }
        if (null != this.url) {
            _os.write(this.url, 14);
        }
        // A null vPermission leaves tag 15 out. An empty array is still passed to write, because
        // only null is checked.
        if (null != this.vPermission) {
            _os.write(this.vPermission, 15);
        }
        if (null != this.videoName) {
            _os.write(this.videoName, 16);
        }
        if (null != this.videoUrl) {
            _os.write(this.videoUrl, 17);
        }
        // level is the last tag. resumePrecision must follow every field write, so new fields go
        // before it with tag 19 or higher.
        _os.write(this.level, 18);
        _os.resumePrecision();
    }

    public static int cache_eBusType;
    public static int cache_nodeType;
    /**
     * The shared prototype array that readFrom passes at tag 15. It is static, so every node
     * decode uses the same instance.
     */
    public static int[] cache_vPermission = new int[1];
    public static int cache_level;

    static {
        // Fills the single slot of the prototype array before any readFrom can use it.
        cache_vPermission[0] = 0;
        cache_level = 0;
    }
}
