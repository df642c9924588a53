/*
 * Batches map meshes by grid id and turns each block of grids into one set of GPU objects for
 * drawing. add and remove edit a pending two-level map, keyed first by block (gridId / GRID_SIZE)
 * and then by grid id. upload rebuilds one shader program, vertex buffer, index buffer and vertex
 * array per touched block from that pending data, then drops the data. onDrawFrame draws every
 * uploaded block whose bounds meet the view, and does nothing while upload runs.
 */
package com.garnovex.map.render.opengl;

import android.graphics.Color;
import android.opengl.GLES30;
import android.util.Log;

import com.garnovex.core.geom.Bounds;
import com.garnovex.map.render.opengl.mesh.GLMeshData;
import com.garnovex.map.render.opengl.mesh.GLMeshVertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.locationtech.jts.geom.Coordinate;

public class GLRenderer {
    /**
     * Pending meshes not yet uploaded: block key, then grid id, then that grid's meshes in the
     * order added. upload walks a block's inner map three times and relies on it not changing
     * between passes, so offsets, vertices and indices line up.
     */
    private final Map<Long, Map<Long, ArrayList<GLMeshData>>> meshesMap = new LinkedHashMap<>();
    /**
     * True for the whole of upload; onDrawFrame returns at once while it is set.
     */
    private boolean inUploading = false;
    /**
     * Uploaded GPU objects per block key; entries live until clear. Iteration order is the order
     * in which blocks were first stored, which is also the draw order.
     */
    private final Map<Long, GLProgram> programMap = new LinkedHashMap<>();

    /**
     * One layout serves every block: shaders, draw mode, floats per vertex and attribute setup.
     */
    private final GLVertexLayout vertexLayout;

    public GLRenderer(GLVertexLayout vertexLayout) {
        this.vertexLayout = vertexLayout;
    }

    /**
     * Reads one pending GL error flag; for any value other than GL_NO_ERROR it logs the operation
     * name and code, then throws RuntimeException.
     */
    public static void checkGlError(String op) {
        int error = GLES30.glGetError();
        if (error != GLES30.GL_NO_ERROR) {
            Log.e("ES20_ERROR", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Returns 0 if either shader fails to compile, if glCreateProgram gives 0, or if linking
     * fails. Both shaders are deleted once linking is done; GL keeps attached shaders until the
     * program goes, so the returned program stays usable.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES30.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }

        int pixelShader = loadShader(GLES30.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            GLES30.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES30.glCreateProgram();
        if (program != 0) {
            GLES30.glAttachShader(program, vertexShader);
            checkGlError("glAttachShader");
            GLES30.glAttachShader(program, pixelShader);
            checkGlError("glAttachShader");
            GLES30.glLinkProgram(program); //链接到着色器程序

            int[] linkStatus = new int[1];
            GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES30.GL_TRUE) {
                Log.e("ES20_ERROR", "Could not link program: ");
                Log.e("ES20_ERROR", GLES30.glGetProgramInfoLog(program));
                GLES30.glDeleteProgram(program);
                program = 0;
            }
        }
        GLES30.glDeleteShader(vertexShader);
        GLES30.glDeleteShader(pixelShader);
        return program;
    }

    /**
     * Returns the compiled shader id, or 0 if creation or compilation fails; on failure the info
     * log is written and the shader deleted.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES30.glCreateShader(shaderType);
        if (shader != 0) {
            GLES30.glShaderSource(shader, source);
            GLES30.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e("ES20_ERROR", "Could not compile shader " + shaderType + ":");
                Log.e("ES20_ERROR", GLES30.glGetShaderInfoLog(shader));
                GLES30.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * Null meshes are ignored, and adding the same mesh twice stores it twice. With GRID_SIZE 100,
     * grid 1234 goes under block 12; integer division truncates toward zero, so -150 falls in
     * block -1 and ids -99 to 99 share block 0. Nothing reaches the GPU until upload sees this
     * grid in its updates or deletes.
     */
    public void add(long gridId, GLMeshData meshData) {
        if (meshData == null) return;
        Map<Long, ArrayList<GLMeshData>> layerMap = meshesMap.get(gridId / GLRendererProxy.GRID_SIZE);
        if (layerMap == null) {
            layerMap = new HashMap<>();
            meshesMap.put(gridId / GLRendererProxy.GRID_SIZE, layerMap);
        }

        ArrayList<GLMeshData> meshDataList = layerMap.get(gridId);
        if (meshDataList == null) {
            meshDataList = new ArrayList<>();
            layerMap.put(gridId, meshDataList);
        }

        meshDataList.add(meshData);
    }

    /**
     * Drops pending meshes and deletes every block's program, buffers and VAO. These GL calls need
     * the context current on the calling thread.
     */
    public void clear() {
        // Ids of -1 or 0 were never created and are skipped below.
        meshesMap.clear();
        int[] vaoHolder = new int[1];
        for (GLProgram p : programMap.values()) {
            if (p.program > 0) GLES30.glDeleteProgram(p.program);
            // vbo and ebo are generated as a pair in upload, so a live vbo id stands for both.
            if (p.vbo > 0) GLES30.glDeleteBuffers(2, new int[]{p.vbo, p.ebo}, 0);
            if (p.vao > 0) {
                vaoHolder[0] = p.vao;
                GLES30.glDeleteVertexArrays(1, vaoHolder, 0);
            }
        }
        programMap.clear();
    }

    /**
     * Calls onDestroy, and so clear, when the object is finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        onDestroy();
    }

    public int getDrawMode() {
        return vertexLayout.getDrawMode();
    }

    public GLVertexLayout getVertexLayout() {
        return vertexLayout;
    }

    public void onCreate() {

    }

    public void onDestroy() {
        clear();
    }

    /**
     * Blocks with null bounds, or bounds that don't meet the context's view bounds, are skipped.
     * Uniforms are set only when the shader has them, since glGetUniformLocation gives -1 for a
     * missing one.
     */
    public void onDrawFrame(GLRendererContext context) {
        if (inUploading) return;

        int mode = vertexLayout.getDrawMode();

        for (GLProgram p : programMap.values()) {
            if (p.bounds.isNull() || !context.getWorldViewBounds().intersects(p.bounds)) continue;

            GLES30.glUseProgram(p.program);

            if (p.u_Color >= 0) {
                int color = context.getLayerColor();
                // Outline layouts take the context's outline color instead of the layer color.
                if (vertexLayout.getLayoutType() == GLVertexLayout.LayoutType.OutLine) {
                    color = context.getOutLineColor();
                }
                // Packed ARGB channels are scaled to 0..1; 0xFF336699 gives r 0.2, g 0.4, b 0.6, a
                // 1.0.
                float r = Color.red(color) / 255f;
                float g = Color.green(color) / 255f;
                float b = Color.blue(color) / 255f;
                float a = Color.alpha(color) / 255f;
                GLES30.glUniform4f(p.u_Color, r, g, b, a);
            }

            //画面中心世界坐标系经纬度
            if (p.u_Centre >= 0) {
                // Each centre coordinate is sent as two floats, from truncate and
                // fractionalOffset, packed as (x, x offset, y, y offset).
                Coordinate centre = context.getCentre();
                GLES30.glUniform4f(p.u_Centre,
                        GLVectorLayerRenderer.truncate(centre.x), GLVectorLayerRenderer.fractionalOffset(centre.x),
                        GLVectorLayerRenderer.truncate(centre.y), GLVectorLayerRenderer.fractionalOffset(centre.y));
            }
            //透视投影矩阵
            if (p.u_mvpMatrix >= 0) {
                float[] values = context.getMvpMatrix();
                GLES30.glUniformMatrix4fv(p.u_mvpMatrix, 1, false, values, 0);
            }

            // beforeDrawFrame and afterDrawFrame bracket each block's draw, so layout state is set
            // and reset once per block.
            vertexLayout.beforeDrawFrame(context);

            GLES30.glBindVertexArray(p.vao);

            // Draws p.indices unsigned int indices from the start of the block's ebo, which the
            // bound VAO records.
            GLES30.glDrawElements(mode, p.indices, GLES30.GL_UNSIGNED_INT, 0);

            GLES30.glBindVertexArray(0);

            vertexLayout.afterDrawFrame(context);

        }
    }

    /**
     * Drops only the pending meshes of one grid; buffers already uploaded for its block stay and
     * are drawn until that block is uploaded again.
     */
    public void remove(long gridId) {
        Map<Long, ArrayList<GLMeshData>> layerMap = meshesMap.get(gridId / GLRendererProxy.GRID_SIZE);
        if (layerMap != null) {
            layerMap.remove(gridId);
        }
    }

    /**
     * Rebuilds every block that has an id in the upload's updates or deletes and also has pending
     * meshes; other blocks, including those with an empty pending map, keep what they had. A block
     * is rebuilt whole from all of its pending grids, not just the listed ones.
     */
    public void upload(GLRendererUpload glRendererUpload) {
        inUploading = true;
        Set<Long> hashSet = new HashSet<>();

        Set<Long> updates = glRendererUpload.updates();

        if (updates != null) {
            Iterator<Long> it = updates.iterator();
            while (it.hasNext()) {
                Long gridId = it.next();
                if (gridId == null) continue;
                // Only block keys are kept, so many grid ids in one block cause one rebuild.
                hashSet.add(gridId / GLRendererProxy.GRID_SIZE);
            }
        }

        Set<Long> deletes = glRendererUpload.deletes();

        if (deletes != null) {
            Iterator<Long> it = deletes.iterator();
            while (it.hasNext()) {
                Long gridId = it.next();
                if (gridId == null) continue;
                hashSet.add(gridId / GLRendererProxy.GRID_SIZE);
            }
        }

        Iterator<Long> hashSetIt = hashSet.iterator();

        while (hashSetIt.hasNext()) {
            Long gridId = hashSetIt.next();
            Map<Long, ArrayList<GLMeshData>> layerMap = meshesMap.get(gridId);
            if (layerMap == null || layerMap.isEmpty()) continue;
            GLProgram glProgram = programMap.get(gridId);

            // A block reuses its GLProgram and linked program across uploads; only the buffers and
            // VAO are made anew.
            if (glProgram == null) {
                glProgram = new GLProgram();
            }

            if (glProgram.program <= 0) {
                glProgram.program = createProgram(vertexLayout.getVertexShader(), vertexLayout.getFragmentShader());
                // On a failed link the block is skipped before it is stored and before its pending
                // meshes are dropped, so a later upload tries it again.
                if (glProgram.program <= 0) continue;
            }

            programMap.put(gridId, glProgram);

            glProgram.u_Color = GLES30.glGetUniformLocation(glProgram.program, "u_Color");
            glProgram.u_Centre = GLES30.glGetUniformLocation(glProgram.program, "u_Centre");
            glProgram.u_mvpMatrix = GLES30.glGetUniformLocation(glProgram.program, "u_mvpMatrix");

            Map<String, Integer> indicesMap = vertexLayout.getIndicesMap(glProgram.program);

            int[] temp = new int[1];

            // The old VAO and buffers are deleted first so a block holds a single set.
            if (glProgram.vao > 0) {
                temp[0] = glProgram.vao;
                GLES30.glDeleteVertexArrays(1, temp, 0);
                temp[0] = glProgram.vao = -1;
            }

            if (glProgram.vbo > 0) {
                GLES30.glDeleteBuffers(2, new int[]{glProgram.vbo, glProgram.ebo}, 0);
            }

            int[] bufferIds = new int[2];
            GLES30.glGenBuffers(2, bufferIds, 0);

            int vboId = bufferIds[0];
            int eboId = bufferIds[1];
            glProgram.vbo = vboId;
            glProgram.ebo = eboId;

            glProgram.indices = 0;

            int size = 0;

            // First pass: each mesh's offset is the count of vertices placed before it in the
            // block, set before buildIndices runs, and index counts are summed. Meshes of 4 and 6
            // vertices get offsets 0 and 4, and size ends at 10.
            for (ArrayList<GLMeshData> meshDataList : layerMap.values()) {
                if (meshDataList == null) continue;
                for (GLMeshData meshData : meshDataList) {
                    meshData.setOffset(size);
                    size += meshData.getVertices().size();
                    vertexLayout.buildIndices(meshData);
                    int[] indices = meshData.getIndices();
                    if (indices != null) {
                        glProgram.indices += indices.length;
                    }
                }
            }

            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vboId);
            // getSize() is used as floats per vertex at 4 bytes each; 6 floats and 10 vertices
            // give 240 bytes. glBufferData reads this direct, native-order memory.
            ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(vertexLayout.getSize() * size * 4);
            buffer.order(ByteOrder.nativeOrder());
            FloatBuffer vBuffer = buffer.asFloatBuffer();

            // Bounds are rebuilt from every mesh in the block; if they stay null the block is
            // never drawn.
            glProgram.bounds.setToNull();

            // This pass and the index pass walk layerMap in the same order as the first, so data
            // matches the offsets set there.
            for (ArrayList<GLMeshData> meshDataList : layerMap.values()) {
                if (meshDataList == null) continue;
                for (GLMeshData meshData : meshDataList) {
                    for (GLMeshVertex vertex : meshData.getVertices()) {
                        float[] data = vertex.data();
                        vBuffer.put(data);
                    }
                    glProgram.bounds.expandToInclude(meshData.getBounds());
                }
            }

            vBuffer.position(0);
            GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, vBuffer.capacity() * 4, vBuffer, GLES30.GL_STATIC_DRAW);

            GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, eboId);
            // 4 bytes per GL_UNSIGNED_INT index, sized from the count summed in the first pass.
            ByteBuffer buf = ByteBuffer.allocateDirect(4 * glProgram.indices);
            buf.order(ByteOrder.nativeOrder());
            IntBuffer iBuffer = buf.asIntBuffer();

            for (ArrayList<GLMeshData> meshDataList : layerMap.values()) {
                if (meshDataList == null) continue;
                for (GLMeshData meshData : meshDataList) {
                    int[] indices = meshData.getIndices();
                    if (indices != null) {
                        iBuffer.put(indices);
                    }
                }
            }

            iBuffer.position(0);
            GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, iBuffer.capacity() * 4, iBuffer, GLES30.GL_STATIC_DRAW);

            // While the VAO is bound, the ebo binding and the attribute pointers below are
            // recorded in it, so onDrawFrame only has to bind the VAO.
            GLES30.glGenVertexArrays(1, temp, 0);

            // 绑定VAO，进行数据缓冲设置
            GLES30.glBindVertexArray(temp[0]);

            glProgram.vao = temp[0];
            // 绑定VBO
            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vboId);
            // 绑定EBO
            GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, eboId);

            Map<String, GLVertexLayout.LayoutAttribute> layoutMap = vertexLayout.getLayout();
            int stride = vertexLayout.getStride();

            // Only attributes that the shader exposes and the layout describes are enabled, each
            // with the shared stride and its own offset.
            Set<Map.Entry<String, Integer>> entrySet = indicesMap.entrySet();
            Iterator<Map.Entry<String, Integer>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> entry = it.next();
                String attribute = entry.getKey();
                Integer index = entry.getValue();
                GLVertexLayout.LayoutAttribute layoutAttribute = layoutMap.get(attribute);
                if (layoutAttribute != null) {
                    //激活这个顶点属性，并且告诉OpenGL怎么解析顶点数据（应用到逐个顶点属性上）
                    GLES30.glEnableVertexAttribArray(index);
                    GLES30.glVertexAttribPointer(index, layoutAttribute.getSize(), layoutAttribute.getType(), layoutAttribute.isNormalized(), stride, layoutAttribute.getOffset());
                }
            }

            // 解绑VAO
            GLES30.glBindVertexArray(0);

            // The block's pending meshes are dropped once uploaded; they must be added again
            // before a later rebuild of the block.
            meshesMap.remove(gridId);
            System.gc();
        }

        inUploading = false;
    }

    /**
     * GPU objects and draw data for one block: -1 marks an object or uniform not made or not
     * found, indices is the count passed to glDrawElements, and bounds covers the block's uploaded
     * meshes.
     */
    public static class GLProgram {
        public int program = -1;
        public int vao = -1;
        public int vbo = -1;
        public int ebo = -1;
        public int u_Color = -1;
        public int u_Centre = -1;
        public int u_mvpMatrix = -1;
        public int indices;
        public Bounds bounds;

        public GLProgram() {
            bounds = new Bounds();
        }
    }
}
