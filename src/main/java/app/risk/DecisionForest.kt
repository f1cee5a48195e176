/*
 * Loads a tree ensemble from a custom binary layout and scores a feature vector against it. create
 * sets up empty lists and calls parse, which reads the feature names and then each tree's nodes.
 * predict walks every tree from node 0 and adds the value of the leaf it reaches to that tree's
 * class score. Trees are assigned to classes in turn, by their order in the data.
 */
package app.risk

import com.didichuxing.tracklib.model.RiskModelConfig
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DecisionForest {
    
    // 模型结构定义
    class TreeNode(
        val feature: Int,
        val left: Int,
        val right: Int,
        val missing: Int,
        val threshold: Double
    )

    class Tree(
        val classIndex: Int,
        val nodes: Map<Int, TreeNode>
    )

    // 常量
    private val classCount = 5
    private val learningRate = 0.5

    // 实例变量
    private var featureNames: MutableList<String>? = null
    private var trees: MutableList<Tree>? = null

    /**
     * The layout is: a 4-byte big-endian feature count; that many names, each ended by the byte
     * 0xFF; a 4-byte tree count; then, for each tree, one node-count byte followed by nodes made
     * of five single bytes (key, feature, left, right, missing) and a 4-byte threshold. Truncated
     * data throws EOFException, which is rethrown as RuntimeException.
     */
    private fun parse(data: ByteArray?) {
        try {
            ByteArrayInputStream(data).use { byteStream ->
                DataInputStream(byteStream).use { input ->
                    // 读取特征名
                    val featureCount = readInt(input)
                    for (i in 0 until featureCount) {
                        val name = readString(input)
                        featureNames!!.add(name)
                    }

                    // 读取树
                    val treeCount = readInt(input)
                    for (t in 0 until treeCount) {
                        // Node counts and ids are single unsigned bytes, so a tree holds at most
                        // 255 nodes. A repeated id overwrites the earlier node.
                        val nodeCount = readUnsignedByte(input)
                        val nodes: MutableMap<Int, TreeNode> = HashMap()
                        for (n in 0 until nodeCount) {
                            val k = readUnsignedByte(input)
                            val f = readUnsignedByte(input)
                            val l = readUnsignedByte(input)
                            val r = readUnsignedByte(input)
                            val m = readUnsignedByte(input)
                            val th = readThreshold(input) // Big-Endian
                            nodes[k] = TreeNode(f, l, r, m, th)
                        }
                        // With five classes, trees 0, 5 and 10 add to class 0, and tree 7 adds to
                        // class 2.
                        val classIdx = t % classCount
                        trees!!.add(Tree(classIdx, nodes))
                    }
                }
            }
        } catch (e: IOException) {
            throw RuntimeException("加载模型失败", e)
        }
        println("成功加载模型: ${featureNames!!.size} 个特征, ${trees!!.size} 棵树")
    }

    private fun readUnsignedByte(input: DataInputStream): Int {
        return input.readByte().toInt() and 0xFF
    }

    private fun readThreshold(input: DataInputStream): Double {
        // 读取 4 字节 Int -> 恢复为 Double (除以 1,000,000.0)
        val intVal = readBigEndianInt(input)
        // Thresholds are fixed-point with six decimals: a stored 1500000 becomes 1.5, and -250000
        // becomes -0.25.
        return intVal / 1000000.0
    }

    private fun readInt(input: DataInputStream): Int {
        val bytes = ByteArray(4)
        input.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).int
    }

    private fun readBigEndianInt(input: DataInputStream): Int {
        val bytes = ByteArray(4)
        input.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).int
    }

    private fun readString(input: DataInputStream): String {
        val sb = StringBuilder()
        while (true) {
            val b = input.read()
            // Each byte becomes one char. End of stream also ends the last name instead of
            // throwing.
            if (b == -1 || b == 0xFF) break
            sb.append(b.toChar())
        }
        return sb.toString()
    }

    /**
     * 预测函数
     * @param features 特征值数组
     * @return 各类别的分数
     */
    fun predict(features: DoubleArray): DoubleArray {
        if (features.size != featureNames!!.size) {
            throw IllegalArgumentException(
                String.format("特征数量不匹配: 输入 %d, 模型期望 %d", features.size, featureNames!!.size)
            )
        }

        val scores = DoubleArray(classCount)
        // Every class starts at learningRate, 0.5, not zero, before the tree outputs are added.
        scores.fill(learningRate)

        for (tree in trees!!) {
            var curr = 0
            val nodes = tree.nodes
            val classIdx = tree.classIndex

            while (true) {
                // A tree with no node 0 adds nothing to any score.
                val node = nodes[curr] ?: break

                // 叶子节点
                if (node.left == node.right) {
                    scores[classIdx] += node.threshold
                    break
                }

                // 分裂节点
                val fIdx = node.feature
                var next: Int
                // A feature index at or past the input size takes the missing branch instead of
                // reading out of bounds.
                if (fIdx < features.size) {
                    // Only strictly smaller values go left: with a threshold of 1.5, an input of
                    // exactly 1.5 goes right.
                    next = if (features[fIdx] < node.threshold) {
                        node.left
                    } else {
                        node.right
                    }
                } else {
                    next = node.missing
                }

                // A child id that is not in the map ends the walk without adding any leaf value.
                if (nodes.containsKey(next)) {
                    curr = next
                } else {
                    break
                }
            }
        }

        return scores
    }

    // 伴生对象 (工厂方法)
    companion object {
        @JvmStatic
        fun create(dataPayload: ByteArray?, dim: RiskModelConfig?): DecisionForest {
            val forest = DecisionForest()
            forest.featureNames = ArrayList()
            forest.trees = ArrayList()
            forest.parse(dataPayload)
            return forest
        }
    }
}
