/*
 * Keeps one process-wide holder that puts two in-memory domain slots in front of
 * DomainServiceManager. Reads go through getDomain, which checks findCached first; on a miss it
 * asks the manager and files the answer with cacheInMemory. Writes go through storeDomain, which
 * updates memory only after the manager reports a successful save. getInstance warms the cache
 * once, right after creating the instance, by calling getDomainName.
 */
package com.didi.unifylogin.domain;

import android.content.Context;
import android.text.TextUtils;

import com.didiglobal.domainservice.model.DomainSuffixModel;
import com.didiglobal.domainservice.model.IdcSuffixModel;
import com.didiglobal.domainservice.model.PiiSuffixModel;
import com.didiglobal.domainservice.DomainServiceManager;

/**
 * 域名存储
 */
public class DomainCache {
    private static volatile DomainCache instance;
    private PiiSuffixModel primaryDomain;
    private IdcSuffixModel defaultDomain;

    private DomainCache() {

    }

    /**
     * 获取域名缓存实例
     */
    public static DomainCache getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DomainCache.class) {
                if (instance == null) {
                    instance = new DomainCache();
                    // 直接调用获取默认域名
                    instance.getDomainName(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 根据域名类型获取域名, 优先使用内存缓存
     * @param ctx
     * @param type 域名类型
     * @return
     */
    public DomainSuffixModel getDomain(Context ctx, String type) {
        DomainSuffixModel domainModel = findCached(type);
        if (domainModel != null) {
            return domainModel;
        }
        // If the manager returns null, cacheInMemory ignores it. The next call then misses again
        // and asks the manager again.
        domainModel = DomainServiceManager.getInstance().getDomainModelByPair(ctx, "", type);
        cacheInMemory(domainModel);
        return domainModel;
    }

    /**
     * 获取默认域名
     * @return 没有默认域名时返回空字符串
     */
    public String getDomainName(Context ctx) {
        getDomain(ctx, "");
        // The return value of getDomain is not used here. The answer comes from the defaultDomain
        // slot, so it is non-empty only if cacheInMemory filed some model into that slot.
        IdcSuffixModel domain = defaultDomain;
        return domain == null? "" : domain.getSuffix();
    }

    /**
     * Maps a type to one of the two in-memory slots. Any other type yields null, which makes
     * getDomain fall through to the manager.
     */
    public DomainSuffixModel findCached(String type) {
        if (type.equals("")) {
            return defaultDomain;
        } else if (type.equals("")) {
            return primaryDomain;
        } else {
            return null;
        }
    }

    /**
     * Only the manager's copy is deleted. The in-memory slots keep their models, so findCached can
     * still return the removed entry.
     */
    public void removeDomain(Context ctx, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // 删除
        DomainServiceManager.getInstance().removeDomainModel(ctx, type);
    }

    public void saveDomain(Context ctx, String domainName) {
        if (TextUtils.isEmpty(domainName)) {
            throw new NullPointerException("Null or empty String can not be cached!");
        }
        // A non-empty name is always wrapped as an IdcSuffixModel before it goes through the same
        // persist-then-cache path as storeDomain.
        DomainSuffixModel storeDomain = new IdcSuffixModel(domainName);
        storeDomain(ctx, storeDomain);
    }

    public void storeDomain(Context ctx, DomainSuffixModel domainSuffixModel) {
        if(domainSuffixModel == null || TextUtils.isEmpty(domainSuffixModel.getSuffix())) {
            throw new NullPointerException("Null or empty String can not be cached!");
        }
        boolean isOk = DomainServiceManager.getInstance().saveDomainModel(ctx, domainSuffixModel);
        if(!isOk) {
            return;
        }
        cacheInMemory(domainSuffixModel);
    }

    /**
     * The slot is chosen by getType(), and the model is then cast to that slot's class. A model
     * whose type picks a slot but whose class differs throws ClassCastException.
     */
    public void cacheInMemory(DomainSuffixModel domainSuffixModel) {
        if(domainSuffixModel == null) {
            return;
        }
        String type = domainSuffixModel.getType();
        if (type.equals("")) {
            defaultDomain = (IdcSuffixModel) domainSuffixModel;
        } else if (type.equals("")) {
            primaryDomain = (PiiSuffixModel) domainSuffixModel;
        }
    }

}
