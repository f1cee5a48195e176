package app.webcontainer

/**
 * Web 容器对外能力的公共父接口，BridgeRegistry 按 key 存放它的实现
 */
interface WebContainerBase
