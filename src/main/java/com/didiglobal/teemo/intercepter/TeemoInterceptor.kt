/*
 * Intercepts every RPC HTTP call. It makes sure the request carries a request-id header, runs the
 * call, then hands the request and response to TeemoManager checks chosen by the kind of URL.
 * intercept(chain) adds the header before proceeding, so the downstream call and the checks share
 * one rid. The private intercept then sends the pair to the BFF, gateway or other-API check. Any
 * check path that reads the response body through FindAndGetUtils returns a response rebuilt with
 * that body text as its entity, keeping the original content type.
 */
package com.didiglobal.teemo.intercepter

import android.net.Uri
import android.text.TextUtils
import com.didichuxing.foundation.net.http.RequestBody
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import com.didiglobal.teemo.model.PathConfig
import com.didiglobal.teemo.util.FindAndGetUtils
import com.didiglobal.teemo.util.NetConfigUtil
import requestid.RequestIdUtils
import org.json.JSONException
import org.json.JSONObject
import serviceannotation.ServiceAlias
import java.util.ArrayList

@ServiceAlias
class TeemoInterceptor : RpcInterceptor<HttpRequest, HttpResponse> {

    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>): HttpResponse {
        var request: HttpRequest = chain.request
        var rid: String? = request.getHeader("didi-header-rid")
        // A new id is made only when the header is null or empty. An existing id is kept and
        // passes through unchanged.
        if (TextUtils.isEmpty(rid)){
            val builder: HttpRequest.Builder = request.newBuilder()
            rid = RequestIdUtils.create(null)
            builder.addHeader("didi-header-rid", rid)
            request = builder.build()
        }
        val response: HttpResponse = chain.proceed(request)
        return intercept(request,response,rid)
    }

    private fun intercept(request: HttpRequest, response: HttpResponse, rid: String?): HttpResponse {
        val uri = Uri.parse(request.url)
        // A URL without a path yields an empty string, so isBFFUrl always gets a non-null
        // argument.
        val path = uri.path?:""

        // when(true) takes the first branch whose condition holds, so a request counted as BFF is
        // never also checked as gateway. BFF is tested on the path, but gateway is tested on the
        // full URL.
        return when(true){
            NetWorkChecker.isBFFUrl(path) ->{
                checkBff(request, response, rid)
            }
            NetWorkChecker.isGateWayUrl(request.url) ->{
                checkGateWayApi(request, response, rid)
            }
            else->{
                checkAnotherApi(request, response, rid)
            }
        }
    }

    /**
     * 点检查rpc接口
     */
    private fun checkAnotherApi(request: HttpRequest, response: HttpResponse, rid: String?): HttpResponse {
        return checkApi(3, request, response, rid)
    }


    /**
     * 点检查gateway接口
     */
    private fun checkGateWayApi(request: HttpRequest, response: HttpResponse, rid: String?): HttpResponse {
        return checkApi(2, request, response, rid)
    }

    /**
     * Looks up a config for the API path derived from the URL. With no config, the original
     * response is returned untouched. With one, the request data is decoded before the check, and
     * a single PathConfig uses apiPath for both of its path fields.
     */
    private fun checkApi(@TeemoManager.CheckType type: Int, request: HttpRequest, response: HttpResponse, rid: String?): HttpResponse {
        var newResponse = response
        val apiPath = NetWorkChecker.getApiPathFromUrlAndConfig(request.url)
        val config = NetWorkChecker.getConfig(apiPath)
        config?.let {
            val bodyFrom = FindAndGetUtils.getBodyFrom(response)
            val requestData = NetWorkChecker.getRequestData(request)
            val decodeData = NetConfigUtil.decode(requestData)
            TeemoManager.instance.doCheck(listOf(PathConfig(it, apiPath, apiPath)), type,rid,request,response,decodeData,bodyFrom)
            bodyFrom?.let {
                val contentType = response.entity.contentType
                val body: RequestBody = RequestBody.create(contentType, it)
                val responseBuilder = response.newBuilder()
                newResponse = responseBuilder.setEntity(body).build()
            }
        }

        return newResponse
    }

    /**
     * The request data must parse as a JSON object with an "abilities" object whose keys are API
     * names. Null data, unparseable data or a missing "abilities" object returns the original
     * response.
     */
    private fun checkBff(request: HttpRequest, response: HttpResponse, rid: String?): HttpResponse {
        var newResponse = response
        val s = NetWorkChecker.getRequestData(request)
        s?.let { requestData ->
            val jsonObject = try {
                JSONObject(requestData)
            }catch (e:JSONException){
                // This return leaves checkBff itself, not only the let block.
                return response
            }
            val abilities = jsonObject.optJSONObject("abilities")
            abilities?.let {
                val iterator = abilities.keys()
                var body : String? = null
                val pathConfigList = ArrayList<PathConfig>()
                while (iterator.hasNext()){
                    val apiName: String = iterator.next()

                    // A non-empty BFF config list takes priority. Each entry whose bffKeyPath is
                    // accepted by isCheckBff for this request is queued. The continue then skips
                    // the plain config lookup, even when no entry matched.
                    val bakKeyPathConfig = NetWorkChecker.getBffConfig(apiName)
                    if (bakKeyPathConfig!=null &&bakKeyPathConfig.isNotEmpty()){
                        for (data in bakKeyPathConfig) {
                            data.bffKeyPath?.let { bffKeyPath->
                                if (NetWorkChecker.isCheckBff(bffKeyPath,requestData)){
                                    // The body is read at most once, and only when at least one
                                    // check applies.
                                    if (body==null){
                                        body = FindAndGetUtils.getBodyFrom(response)
                                    }
                                    pathConfigList.add(PathConfig(data,apiName,bffKeyPath))
                                }
                            }
                        }
                        continue
                    }

                    // For example, with abilities {"a":{},"b":{}} where only "b" has a plain
                    // config and neither has a BFF list, the loop queues one PathConfig(config,
                    // "b", "b").
                    val config = NetWorkChecker.getConfig(apiName)
                    if (config ==null){
                        continue
                    }
                    if (body==null){
                        body = FindAndGetUtils.getBodyFrom(response)
                    }
                    pathConfigList.add(PathConfig(config,apiName,apiName))
                }
                // All matched abilities go into one doCheck call with type 1 and the raw request
                // data, not decoded as in checkApi. The response is rebuilt only when a body was
                // read and at least one path is queued.
                if (body!=null&&pathConfigList.isNotEmpty()){
                    TeemoManager.instance.doCheck(pathConfigList, 1,rid,request,response,requestData,body)
                    val contentType = response.entity.contentType
                    val requestBody: RequestBody = RequestBody.create(contentType, body)
                    val responseBuilder = response.newBuilder()

                    newResponse = responseBuilder.setEntity(requestBody).build()
                }
            }
        }
        return newResponse
    }
}
