/*
 * Defines the callback for a page-link flow: the implementer gets a PageLinkResult holding a
 * success flag and a PageLinkStep. The step names its start and end pages and carries a
 * PageLinkFlowListener. That listener is handed PageLinkBean objects and can be given a
 * PageLinkBeanListener to hear when a bean is loaded. PageLinkBean is a mutable holder of a link's
 * name, tag, URLs, type, JSON payload, flags and display text. Types declared inside this
 * interface are implicitly public and static, so they can be created without any listener
 * instance.
 */
package app.pagelink;

import com.google.gson.JsonObject;

public interface PageLinkListener {
    void onPageLinkResult(PageLinkResult pageLinkResult);

    public class PageLinkBean {

        private String name;

        private String tag;

        private String url;

        /**
         * This defaults to the string "0" rather than null, so getType returns "0" until setType
         * is called.
         */
        private String type = "0";

        /**
         * This is kept as a Gson JsonObject, and only a setter is declared for it.
         */
        private JsonObject json;

        private String fallbackUrl;

        private String bizId;

        /**
         * Both flags start false, so a new bean reads as disabled and hidden until they are set.
         */
        private boolean enabled;

        private String pageLink;

        private boolean visible;

        private String source;

        private String title;

        private String path;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getFallbackUrl() {
            return fallbackUrl;
        }

        public String getBizId() {
            return bizId;
        }

        public String getSource() {
            return source;
        }

        public String getPageLink() {
            return pageLink;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setName(String pageName) {
            this.name = pageName;
        }

        public void setTag(String pageTag) {
            this.tag = pageTag;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setJson(JsonObject json) {
            this.json = json;
        }

        public void setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPageLink(String pageLink) {
            this.pageLink = pageLink;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Only pageLink is printed, so two beans that differ in other fields log the same text.
         */
        @Override
        public String toString() {
            return "PageLinkBean{" +
                    "pageLink='" + pageLink + '\'' +
                    '}';
        }
    }

    class PageLinkResult {
        private boolean success;

        /**
         * This stays null until setStep is called, so callers reading getStep must handle null.
         */
        private PageLinkStep step;

        public PageLinkStep getStep() {
            return step;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setStep(PageLinkStep step) {
            this.step = step;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    class PageLinkStep {
        private String startPage;

        private String endPage;

        /**
         * This is the only part of a step with a getter; the page names can be set but not read
         * here.
         */
        private PageLinkFlowListener listener;

        public PageLinkFlowListener getListener() {
            return listener;
        }

        public void setStartPage(String startPage) {
            this.startPage = startPage;
        }

        public void setEndPage(String endPage) {
            this.endPage = endPage;
        }

        public void setListener(PageLinkFlowListener pageLinkFlowListener) {
            this.listener = pageLinkFlowListener;
        }
    }

    interface PageLinkFlowListener {
        void setBeanListener(PageLinkBeanListener beanListener);
        void onPageLinkBean(PageLinkBean bean);
    }

    interface PageLinkBeanListener {
        void onBeanLoaded(PageLinkBean bean);
    }
}
