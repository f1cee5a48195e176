/*
 * Keeps a registry of network state machines and groups hosts onto them by their resolved primary
 * and backup IP lists. DNS results arrive through processResult or processResults. Core domains
 * can create, merge, split or reset machines. Other business domains only bind to a machine whose
 * IP lists already match. getDomainIps reads a machine's IPs back, rewrites them with the optional
 * converter and filters them through the shared DnsCache. Connection outcomes and events are
 * queued on one single-thread executor. configure must run first, because until it enables the
 * manager the processing and notify entry points return at once.
 */
package com.didiglobal.network.statemachine

import util.PairUtils
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import com.didiglobal.network.statemachine.event.StateMachineEvent
import hostip.HostIpResult
import hostip.NsmModel
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import dns.DnsCache
import dns.DnsConfig
import dns.DnsHookConfig
import dns.MachineConfig
import support.EventReporter
import support.IpConverter
import support.IpValidator
import support.MockSwitchConfig
import support.NetLog
import support.SwitchConfig

/**
 * Being a singleton, its machines, IP cache, executor and reporter are process-wide state shared
 * by every caller.
 */
internal object NetworkStateMachineManager {

    private const val TAG = "NStateMachineManager"

    /**
     * Keyed by machineId. It is a concurrent map because getDomainIps reads it without the lock
     * while DNS processing and executor tasks add and remove entries.
     */
    private val machines = ConcurrentHashMap<String, NetworkStateMachine>()

    /**
     * Holds IPs reported reachable by notifyIpConnectStatus. getDomainIps filters through it, and
     * clearIdleCache empties it once no machine remains.
     */
    private val ipCache: DnsCache = DnsCache()

    /**
     * Taken only by processResults for a whole batch. Direct processResult calls and executor
     * tasks do not acquire it.
     */
    private val lock = Any()

    // 最近一次核心域名解析结果的IP列表
    @Volatile
    private var coreIps = mutableSetOf<String>()

    //获取IP转换器
    var ipConverter: IpConverter? = null
        private set
    /**
     * Set only by configure from DnsConfig. While false, result processing, connect notifications
     * and events do nothing.
     */
    private var enabled: Boolean = false
    private var mockDnsEnabled: Boolean = false
    /**
     * A single thread, so queued connect, IP and event tasks run one at a time. It stays null
     * unless configure saw the feature enabled, and then the notify methods skip their work.
     */
    private var executor: ExecutorService? = null
    var reporter: EventReporter? = null
        private set

    /**
     * Only when DnsConfig enables state machines does it create the executor and copy the mock
     * flag, converter and reporter from config. When disabled, those fields keep whatever values
     * they already had.
     */
    fun configure(config: MachineConfig) {
        this.enabled = DnsConfig.isStateMachineEnabled()
        if (this.enabled) {
            this.executor = Executors.newSingleThreadExecutor()
            this.mockDnsEnabled = config.isMockDnsEnabled()
            this.ipConverter = config.getIpConverter()
            this.reporter = config.getReporter()
        }
    }

    fun isMockDnsEnabled() = mockDnsEnabled

    /**
     *  DNS 解析结果处理
     *
     *  根据 Host 类型分别处理单个 DNS 解析结果：
     *  - 核心 Host：已存在状态机则处理 IP 变更，否则合并到 IP 列表一致的状态机或创建新状态机
     *  - 普通 Host：分配到状态机或从状态机移除
     *  - 核心 Host IP 变更：
     *     * 存在与当前核心 Host IP 列表一样的其他状态机：核心 Host 从原状态机合并到匹配的状态机
     *     * 不存在匹配的状态机且原状态机有多个核心 Host：从原状态机分离，创建新状态机
     *  - 单核心 Host 场景：复用原状态机，重置 IP 列表
     *
     *  @assembler: Host 分类、状态机的查找与管理
     **/
    fun processResult(result: HostIpResult) {
        if (!enabled) return

        // Whether a host is core is decided per call from DnsConfig's current core domain set, so
        // the same host can take the other path on a later call.
        val isCoreDomain = DnsConfig.getCoreDomains().contains(result.host)
        // The local DNS hook needs all three conditions: mock DNS from config, the mock_dns_local
        // switch (default false), and the host in the hook list. The result is mutated in place,
        // so both handlers and the caller see the hooked lists.
        if (isMockDnsEnabled() && SwitchConfig.getBoolean("mock_dns_local", false) && DnsHookConfig.getHookHosts().contains(result.host)) {
            result.primaryList = DnsHookConfig.getPrimaryIps()
            result.backupList = DnsHookConfig.getBackupIps()
            NetLog.log(TAG, "Host" + result.host + "进行DNS Hook")
        }
        if (isCoreDomain) {
            handleCoreDomainResult(result)
        } else {
            handleNormalDomainResult(result)
        }
    }

    /**
     *  批量处理结果
     *  @assembler: 加锁遍历 DNS 结果列表
     */
    fun processResults(results: MutableList<HostIpResult>) {
        // Holding the lock for the whole batch keeps another batch from interleaving its machine
        // creation, merging or splitting with this one.
        synchronized(lock) {
            results.forEach { result ->
                processResult(result)
            }
        }
    }

    /**
     *  获取 Host 对应状态机的 IP 列表
     *  @assembler: 查找包含该 Host 的状态机并获取 IP，经 IP 转换器处理后返回
     */
    fun getDomainIps(domain: String): NsmModel {
        // The first machine whose containsDomain accepts the host is used. A host bound to no
        // machine yields a default NsmModel.
        val machine = machines.values.firstOrNull { it.containsDomain(domain) } ?: return NsmModel()
        val machineState = machine.getNsmModel()
        var ipList = machineState.ipList
        // An empty machine list is reported as an error, and the caller gets a default NsmModel
        // rather than the machine's state with no IPs.
        if (ipList.isEmpty()) {
            reporter?.reportError("获取状态机IP出错", mapOf(PairUtils.pair("host", domain)))
            return NsmModel()
        }
        if (ipConverter?.isEnabled() == true) {
            ipList =
                ipConverter!!.convert(machineState.ipList).map {
                    if (it.startsWith("/")) {
                        it.substring(1)
                    } else if (it.startsWith("[")) {
                        it.removeSurrounding("[", "]")
                    } else {
                        it
                    }
                }
        }
        NetLog.log(TAG, "状态机获取Host$domain,IP为: $ipList")
        // Only the IP list is narrowed by ipCache.getAvailableIps. The use flag, state, request
        // type and change round are copied from the machine unchanged.
        return NsmModel(
            ipCache.getAvailableIps(ipList),
            machineState.useMachine,
            machineState.machineState,
            machineState.machineRequestType,
            machineState.machineChangeRound
        )
    }

    /**
     *  通知网络状态变化
     *  @assembler: 在线程池中更新命中状态机的建联状态
     */
    fun notifyConnectStatus(host: String, ip: String, connectStatus: Boolean) {
        if (!enabled) return
        NetLog.log(TAG, "所有Host为" + host + ",建联情况 " + connectStatus)
        // The update is handed to ThreadHookUtils with the single executor instead of running on
        // the caller's thread. With a null executor, nothing is scheduled.
        executor?.let {
            ThreadHookUtils.executeHookedOn("com.didiglobal.network.statemachine.NetworkStateMachineManager:655", "ThreadPool", it) {
                updateMachineConnectStatus(connectStatus, ip, host)
            }
        }
    }


    /**
     *  通知IP可用情况
     *  @assembler: 在线程池中将IP加入或移除可用ipcache。
     *
     */
    fun notifyIpConnectStatus(host: String, ip: String, connectStatus: Boolean) {
        if (!enabled) return
        // Scheduled through the same executor as machine connect updates, so cache changes and
        // machine updates are not run by two pool threads at once.
        executor?.let {
            ThreadHookUtils.executeHookedOn("com.didiglobal.network.statemachine.NetworkStateMachineManager:710", "ThreadPool", it) {
                updateIpConnectStatus(host, ip, connectStatus)
            }
        }
    }

    fun postEvent(machineId: String, event: StateMachineEvent, reason: String) {
        if (!enabled) return
        // Events share the executor with the connect updates. dispatchEvent resolves the machine
        // id only when the task runs, so a machine removed in between simply receives nothing.
        executor?.let {
            ThreadHookUtils.executeHookedOn("com.didiglobal.network.statemachine.NetworkStateMachineManager:632", "ThreadPool", it) {
                dispatchEvent(machineId, event, reason)
            }
        }
    }

    /**
     * 处理核心域名返回结果
     */
    private fun handleCoreDomainResult(result: HostIpResult): NetworkStateMachine? {
        // 保存核心域名的IP
        coreIps.clear()
        // coreIps is replaced with the union of both lists before the empty check, so a result
        // with an empty list still overwrites it.
        coreIps.addAll(result.primaryList)
        coreIps.addAll(result.backupList)

        // A core result counts as failed if either list is empty, not only when both are.
        if (result.primaryList.isEmpty() || result.backupList.isEmpty()) {
            // 返回 IP 为空时，关闭状态机或从状态机中移除核心域名
            val oldMachine = machines.values.find { it.containsCoreDomain(result.host) }
            oldMachine?.run {
                if (result.primaryList.isEmpty()) {
                    reporter?.reportEvent(
                        "HTTPDNS下发IP为空",
                        mapOf(PairUtils.pair("machine_id", displayId))
                    )
                }
                if (result.backupList.isEmpty()) {
                    reporter?.reportEvent(
                        "备用域名下发IP为空",
                        mapOf(PairUtils.pair("machine_id", displayId))
                    )
                }
                val coreDomainCount = getCoreDomainCount()
                // When this host is the machine's last core domain, the machine is closed and
                // removed, and the IP cache is cleared if no machines remain. Otherwise only the
                // host is detached and the machine keeps running.
                if (coreDomainCount == 1) {
                    // 关闭状态机
                    close()
                    machines.remove(machineId)
                    reporter?.reportEvent(
                        "核心域名IP列表为空，关闭状态机", mapOf(
                            PairUtils.pair("core_domain", result.host),
                            PairUtils.pair("machine_id", displayId),
                            PairUtils.pair("core_domain_count", coreDomainCount)
                        )
                    )
                    NetLog.log(TAG, "${result.host},核心域名IP列表为空，关闭状态机")
                    clearIdleCache()
                } else {
                    if (removeCoreDomain(result.host)) {
                        reporter?.reportEvent(
                            "核心域名IP列表为空，从状态机中移除", mapOf(
                                PairUtils.pair("core_domain", result.host),
                                PairUtils.pair("machine_id", displayId),
                                PairUtils.pair("remaining_core_domains", getCoreDomainCount())
                            )
                        )
                    }
                }
            }
            return null
        } else {
            // 检查是否已存在该核心域名的状态机
            val existingMachine = machines.values.find {
                it.containsCoreDomain(result.host)
            }
            // A host already bound as core goes through handleIpListChange, which may keep, merge,
            // split or reset its machine.
            if (existingMachine != null) {
                return handleIpListChange(existingMachine, result)
            }
            // Otherwise the host joins the first machine with identical lists. For example, a
            // second core domain resolving to the same primary and backup sets shares that machine
            // instead of getting its own.
            val matchMachine = machines.values.find { machine ->
                machine.isSameIpList(result.primaryList, result.backupList)
            }
            matchMachine?.let {
                val oldMachineId = it.displayId
                val added = it.addCoreDomain(result.host)
                if (added) {
                    reporter?.reportEvent(
                        "状态机核心域名合并", mapOf(
                            PairUtils.pair("existing_machine_id", oldMachineId),
                            PairUtils.pair("merged_core_domain", result.host),
                            PairUtils.pair("primary_ips", result.primaryList),
                            PairUtils.pair("backup_ips", result.backupList),
                            PairUtils.pair("total_core_domains", it.getCoreDomainCount())
                        )
                    )
                }
            } ?: run {
                // 创建新的状态机（核心域名作为初始核心域名）
                val machineId = java.util.UUID.randomUUID().toString()
                // With no match, a new machine with a random UUID id is created, with this host as
                // its only core domain.
                val newMachine = NetworkStateMachine(
                    machineId,
                    result.primaryList,
                    result.backupList
                )
                newMachine.addCoreDomain(result.host)
                machines[newMachine.machineId] = newMachine
                reporter?.reportEvent(
                    "创建新状态机（核心域名）",mapOf(
                        PairUtils.pair("machine_id", newMachine.displayId),
                        PairUtils.pair("core_domain", result.host),
                        PairUtils.pair("primary_ips", result.primaryList),
                        PairUtils.pair("backup_ips", result.backupList)
                    )
                )
                NetLog.log(TAG, result.host+",创建新状态机")
                return newMachine
            }

            return matchMachine
        }
    }

    /**
     * 处理普通域名返回结果
     */
    private fun handleNormalDomainResult(result: HostIpResult): NetworkStateMachine? {
        // For a normal domain, empty lists only unbind the host. A machine is never closed on this
        // path.
        if (result.primaryList.isEmpty() || result.backupList.isEmpty()) {
            // 仅当返回 IP 为空，则从状态机中移除
            machines.values.find { it.containsOtherBusinessDomain(result.host) }?.run {
                val removed = removeOtherBusinessDomain(result.host)
                if (removed) {
                    NetLog.log(TAG, "普通域名IP列表为空，从状态机中移除,domain: ${result.host},machine_id:$displayId")
                }
            }
            return null
        }

        val oldMachine = machines.values.find { it.containsOtherBusinessDomain(result.host) }
        // Unchanged lists keep the binding. Changed lists first unbind the host from its old
        // machine, then rebind it to any machine with matching lists. If none matches, the host
        // stays unbound and null is returned.
        val machine = if (oldMachine != null) {
            // 如果包含普通域名
            if (oldMachine.isSameIpList(result.primaryList, result.backupList)) {
                //与之前IP列表一样，不处理，直接返回旧的 machine
                return oldMachine
            }
            //与之前IP列表不一样，从原来的状态机中移除
            val removed = oldMachine.removeOtherBusinessDomain(result.host)
            if (removed) {
                NetLog.log(TAG, "普通域名IP列表变更，解除绑定,domain: ${result.host},machine_id:${oldMachine.displayId}")
            }
            machines.values.find {
                it.isSameIpList(result.primaryList, result.backupList)
            }?.also {
                val added = it.addOtherBusinessDomain(result.host)
                if (added) {
                    NetLog.log(TAG, "普通域名重新绑定到匹配状态机,domain: ${result.host},machine_id:${oldMachine.displayId}")
                }
            } ?:let {
                NetLog.log(TAG, "普通域名IP列表变更，无匹配状态机,domain: ${result.host},machine_id:${oldMachine.displayId},")
                null
            }
        } else {
            // A new normal host never gets its own machine. It binds only when an existing
            // machine, which the shown paths create only for core domains, has identical lists.
            machines.values.find {
                it.isSameIpList(result.primaryList, result.backupList)
            }?.also {
                val added = it.addOtherBusinessDomain(result.host)
                if (added) {
                    NetLog.log(TAG, "普通域名绑定到状态机,domain: ${result.host},machine_id:${it.displayId}")
                }
            } ?:let {
                NetLog.log(TAG, "普通域名无匹配状态机,domain: ${result.host}")
                null
            }
        }
        return machine
    }

    /**
     * 处理IP列表变更
     */
    private fun handleIpListChange(machine: NetworkStateMachine, result: HostIpResult):NetworkStateMachine {
        if (machine.isSameIpList(result.primaryList, result.backupList)) {
            // IP列表相同，不处理
            return machine
        }
        reporter?.reportEvent(
            "状态机IP变更", mapOf(
                PairUtils.pair("machine_id", machine.displayId),
                PairUtils.pair(
                    "last_ip_list",
                    (machine.primaryList + machine.backupList).toString()
                ),
                PairUtils.pair(
                    "cur_ip_list",
                    (result.primaryList + result.backupList).toString()
                )
            )
        )
        // 获取修改前的核心域名数量
        val coreDomainCount = machine.getCoreDomainCount()
        // 查找是否有其他状态机的IP列表与当前核心域名匹配
        val otherMachine = machines.values.firstOrNull { otherMachine ->
            otherMachine != machine && otherMachine.isSameIpList(result.primaryList, result.backupList)
        }
        var currentMachine:NetworkStateMachine = machine
        // The core count is read before any change and decides the path. A matching other machine
        // takes the host. Otherwise a sole core host resets its machine in place, and a host
        // sharing its machine splits off. Example: machine A holds h1 and h2, and h1 gets lists
        // matching no machine, so h1 moves to a new machine and A keeps h2 with its old lists.
        if (otherMachine != null) {
            // 找到匹配的其他状态机，合并到该状态机
            mergeMachine(machine, otherMachine, result)
            currentMachine = otherMachine
        } else {
            if (coreDomainCount == 1) {
                // 只有一个核心域名，可以直接重置IP列表
                resetMachineIps(machine, result.primaryList, result.backupList)
            } else {
                //核心域名从原状态机拆分，创建新的核心域名状态机
                val newMachine = splitMachine(machine, result)
                currentMachine = newMachine
            }
        }
        return currentMachine
    }

    /**
     * 重置状态机IP列表
     */
    private fun resetMachineIps(machine: NetworkStateMachine, primaryIps: Set<String>, backupIps: Set<String>) {
        // The old lists are captured before resetIpList so the report can show both old and new
        // values.
        val oldPrimary = machine.primaryList
        val oldBackup = machine.backupList
        machine.resetIpList(primaryIps, backupIps)
        reporter?.reportEvent("核心域名IP变更，重置状态机IP列表", mapOf(
            PairUtils.pair("machine_id", machine.displayId),
            PairUtils.pair("old_primary_ips", oldPrimary),
            PairUtils.pair("old_backup_ips", oldBackup),
            PairUtils.pair("new_primary_ips", primaryIps),
            PairUtils.pair("new_backup_ips", backupIps),
            PairUtils.pair("core_domain_count", machine.getCoreDomainCount())
        ))
    }

    /**
     * 合并状态机（从sourceMachine合并到targetMachine）
     */
    private fun mergeMachine(sourceMachine: NetworkStateMachine, targetMachine: NetworkStateMachine, result: HostIpResult) {
        // The host moves only if it leaves the source. The source leaves the map only when the add
        // succeeded and no core domains remain. Nothing is reported unless both steps succeed.
        val removed = sourceMachine.removeCoreDomain(result.host)
        if (removed) {
            val added = targetMachine.addCoreDomain(result.host)
            if (added) {
                if(sourceMachine.getCoreDomainCount() <= 0) {
                    machines.remove(sourceMachine.machineId)
                }
                reporter?.reportEvent("核心域名IP变更，合并到匹配状态机", mapOf(
                    PairUtils.pair("core_domain", result.host),
                    PairUtils.pair("source_machine_id", sourceMachine.displayId),
                    PairUtils.pair("target_machine_id", targetMachine.displayId),
                    PairUtils.pair("old_primary_ips", sourceMachine.primaryList),
                    PairUtils.pair("old_backup_ips", sourceMachine.backupList),
                    PairUtils.pair("new_primary_ips", result.primaryList),
                    PairUtils.pair("new_backup_ips", result.backupList),
                    PairUtils.pair("source_remaining_core_domains", sourceMachine.getCoreDomainCount()),
                    PairUtils.pair("target_total_core_domains", targetMachine.getCoreDomainCount())
                ))
            }
        }
    }

    /**
     * 创建新状态机（从现有状态机分出一个新核心域名的状态机）
     */
    private fun splitMachine(machine: NetworkStateMachine, result: HostIpResult):NetworkStateMachine {
        // If the host cannot be removed from the machine, no new machine is created and the
        // original is returned unchanged.
        val removed = machine.removeCoreDomain(result.host)
        if (removed) {
            // 创建新状态机（仅绑定核心域名）
            val newMachine = NetworkStateMachine(java.util.UUID.randomUUID().toString(), result.primaryList, result.backupList)
            newMachine.addCoreDomain(result.host)
            machines[newMachine.machineId] = newMachine
            // A source left with no core domains is dropped from the map, while the new machine
            // stays registered.
            if(machine.getCoreDomainCount() <= 0) {
                machines.remove(machine.machineId)
            }

            reporter?.reportEvent("核心域名IP变更，创建新状态机（从多核心域名分离）", mapOf(
                PairUtils.pair("core_domain", result.host),
                PairUtils.pair("source_machine_id", machine.displayId),
                PairUtils.pair("new_machine_id", newMachine.displayId),
                PairUtils.pair("old_primary_ips", machine.primaryList),
                PairUtils.pair("old_backup_ips", machine.backupList),
                PairUtils.pair("new_primary_ips", result.primaryList),
                PairUtils.pair("new_backup_ips", result.backupList),
                PairUtils.pair("source_remaining_core_domains", machine.getCoreDomainCount())
            ))

            return newMachine
        }
        return machine
    }

    /**
     * 更新状态机连接状态
     */
    private fun updateMachineConnectStatus(connectStatus: Boolean, ip: String, host: String) {
        // The first machine holding the host as either a core or an other business domain receives
        // the status.
        val machine = machines.values.find { it.containsCoreDomain(host) || it.containsOtherBusinessDomain(host) }
        machine?.run {
            // With mock DNS on, a reported success for an ip that IpValidator rejects may be
            // turned into a failure. MockSwitchConfig decides this per source, primary or backup,
            // based on the machine's current domain type.
            if (isMockDnsEnabled() && connectStatus && !IpValidator.isValid(ip)) {
                val ipSourceType =  if (machine.getCurrentDomainType() == NetworkStateMachine.DomainType.PRIMARY) "primary_ip" else "backup_ip"
                if (MockSwitchConfig.shouldMockFailure(ipSourceType)) {
                    machine.updateConnectStatus(false)
                    NetLog.log(TAG, "命中状态机，Host为" + host + ",来源是" +ipSourceType+",模拟建联失败")
                    return
                }
            }
            // The machine-level status is applied only when ip is empty or fails validation. A
            // report with a valid ip returns here without touching the machine.
            if (ip.isNotEmpty() && IpValidator.isValid(ip)) {
                return
            }
            NetLog.log(TAG, "命中状态机，Host为" + host + ",建联 " + connectStatus)
            machine.updateConnectStatus(connectStatus)
        }
    }

    /**
     * 更新IP单独建联状态
     */
    private fun updateIpConnectStatus(host: String, ip: String, connectStatus: Boolean) {
        // The IP is ignored unless its host is bound to some machine at the time the task runs.
        val machine = machines.values.find { it.containsCoreDomain(host) || it.containsOtherBusinessDomain(host) } ?: return
        NetLog.log(TAG, "状态机Host为" + host + ",IP" + ip + ",建联成功 " + connectStatus)
        if (connectStatus) {
            ipCache.addAvailableIp(ip)
        } else {
            ipCache.removeAvailableIp(ip)
        }
    }

    /**
     * 分发常规状态机事件
     */
    private fun dispatchEvent(machineId: String, event: StateMachineEvent, reason: String) {
        // An unknown or already removed machine id drops the event without a report.
        val machine =  machines[machineId] ?: return
        machine.onEvent(event, reason)
    }

    /**
     * Called only after a machine is closed. The cache is kept while any machine remains, because
     * getDomainIps filters every machine's IPs through it.
     */
    private fun clearIdleCache() {
        // 当所有状态机被移除后，清除IP缓存
        if (machines.isEmpty()) {
            ipCache.clear()
        }
    }

}
