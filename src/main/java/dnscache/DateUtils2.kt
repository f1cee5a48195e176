/*
 * The HTTP DNS layer's record cache (the name DnsStateUtil imports): the latest DnsRecord of
 * each host looked up.
 */
package dnscache

import selvolor.model.DnsRecord
import java.util.concurrent.ConcurrentHashMap

class DateUtils2 {
    private val records = ConcurrentHashMap<String, DnsRecord>()

    fun put(record: DnsRecord) {
        records[record.host] = record
    }

    fun get(host: String): DnsRecord? = records[host]

    fun getHosts(): List<String> = records.keys.toList()
}
