/*
 * Describes how mesh vertices are laid out for the GPU: named float attributes packed back to
 * back, plus shader source, a draw mode and index building for each primitive kind. Fill
 * triangulates polygons with ear cutting; stroke and outline emit line strips separated by
 * primitive restart and set line width around the draw; the centre-point layout draws one fixed
 * red point. Positions reach the shader split into an integer part and a fractional part scaled by
 * 1e8, which the vertex shader recombines relative to u_Centre. The before and after frame hooks
 * bracket each draw so that GL state changed for lines is restored.
 */
package com.garnovex.map.render.opengl;

import static android.opengl.GLES30.GL_FLOAT;
import static android.opengl.GLES30.GL_LINE_STRIP;
import static android.opengl.GLES30.GL_POINTS;
import static android.opengl.GLES30.GL_PRIMITIVE_RESTART_FIXED_INDEX;
import static android.opengl.GLES30.GL_TRIANGLES;
import static android.opengl.GLES30.glDisable;
import static android.opengl.GLES30.glEnable;
import static android.opengl.GLES30.glGetAttribLocation;
import static android.opengl.GLES30.glLineWidth;

import android.text.TextUtils;

import com.garnovex.map.render.opengl.mesh.GLMeshData;
import com.garnovex.map.render.opengl.mesh.GLMeshVertex;
import com.garnovex.map.utils.EarCut;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GLVertexLayout {

  public static final String IN_POSITION = "a_Position";
  public static final String IN_COLOR = "a_Color";
  public static final String IN_COLOR_TYPE = "a_ColorType";

  public static final String OUT_COLOR = "v_Color";

  public static final String U_COLOR = "u_Color";
  public static final String U_CENTRE = "u_Centre";
  public static final String U_MVP_MATRIX = "u_mvpMatrix";

  public static final String SHADER_F =
      "precision highp float;                   \n" +
          "varying vec4 v_Color;                    \n" +
          "void main(){                             \n" +
          "   gl_FragColor = v_Color;               \n" +
          "}";

  /**
   * Each coordinate arrives as (integer, fraction*1e8): x in .x/.y and y in .z/.w. Subtracting the
   * centre per part before combining keeps values small, e.g. x 12.345 with centre 12.3 gives
   * (12-12) + (34500000-30000000)/1e8 = 0.045. a_ColorType below 0.5 selects the vertex colour,
   * otherwise u_Color.
   */
  public static final String SHADER_V =
      "precision highp float;                   \n" +
          "attribute vec4 a_Position;               \n" +
          "attribute vec4 a_Color;                  \n" +
          "attribute float a_ColorType;             \n" +
          "varying vec4 v_Color;                    \n" +
          "uniform vec4 u_Color;                    \n" +
          "uniform vec4 u_Centre;                   \n" +
          "uniform mat4 u_mvpMatrix;                \n" +
          "void main(){                             \n" +
          "     if(a_ColorType < 0.5) { v_Color = a_Color; } " +
          "    else { v_Color = u_Color; }         \n" +
          "     gl_Position = u_mvpMatrix * vec4((a_Position.x - u_Centre.x + ((a_Position.y - u_Centre.y) / 100000000.0))," +
          "          (a_Position.z - u_Centre.z + ((a_Position.w - u_Centre.w) / 100000000.0)), 0, 1);}";

  /**
   * Insertion order fixes each attribute's byte offset, so it matches the interleaved vertex
   * buffer order.
   */
  protected Map<String ,LayoutAttribute> layout = new LinkedHashMap<>();

  public abstract String getVertexShader();

  public abstract String getFragmentShader();

  public abstract int getDrawMode();

  public abstract void buildIndices( GLMeshData data );



  public void add( LayoutAttribute attribute ){

    // An empty name or a non-positive size is ignored; re-adding an existing name removes it
    // first, so it is appended at the end.
    if( !TextUtils.isEmpty( attribute.name ) && attribute.size > 0 ){
      remove( attribute.name );
      // The new attribute starts where the current ones end; for the fill layout this gives
      // a_Position at 0, a_Color at 16 and a_ColorType at 32.
      attribute.setOffset( getStride() );
      layout.put( attribute.name,attribute );
    }
  }

  enum  LayoutType{
    Stroke , Fill , OutLine , Other
  }

  public abstract LayoutType getLayoutType();

  public void beforeDrawFrame( GLRendererContext rendererContext ){
  }

  public void afterDrawFrame( GLRendererContext rendererContext ){
  }

  public Map<String ,Integer> getIndicesMap(int program ){
    Map<String ,Integer> attributes = new LinkedHashMap<>();

    for( LayoutAttribute attribute:layout.values() ){
      // GL reports -1 for a name the linked program does not have as an active attribute, and that
      // -1 is stored as is.
      int location = glGetAttribLocation( program, attribute.name );
      attributes.put(attribute.name,location );
    }

    return attributes;
  }

  public Map<String ,LayoutAttribute> getLayout(){
    return Collections.unmodifiableMap( layout );
  }

  public long getOffset( String name ){
    LayoutAttribute attribute = layout.get( name );
    // The name must already be in the layout; an unknown name leaves attribute null.
    return attribute.offset;
  }

  public int getSize(){
    int size = 0;

    // Counts float components, not bytes: 4 + 4 + 1 = 9 for the fill and stroke layouts.
    for( LayoutAttribute attribute:layout.values() ){
      size += attribute.size;
    }

    return size;
  }

  public int getStride(){
    // attribute components are 4-byte floats
    return getSize() * 4;
  }

  public void remove( String name ){
    if( !TextUtils.isEmpty( name ) ){
      layout.remove( name );
    }
  }

  public static class FillLayout extends GLVertexLayout{

    public FillLayout(){
      add(new LayoutAttribute(IN_POSITION, 4, GL_FLOAT, false, 0) );
      add(new LayoutAttribute(IN_COLOR, 4 , GL_FLOAT, false, 0) );
      add(new LayoutAttribute(IN_COLOR_TYPE, 1 , GL_FLOAT, false, 0) );
    }

    @Override
    public String getVertexShader(){
      String vshader =
          "precision highp float;                   \n" +
              "attribute vec4 a_Position;               \n"+
              "attribute vec4 a_Color;                  \n" +
              "attribute float a_ColorType;             \n" +
              "varying vec4 v_Color;                    \n" +
              "uniform vec4 u_Color;                    \n" +
              "uniform vec4 u_Centre;                   \n" +
              "uniform mat4 u_mvpMatrix;                \n" +
              "void main(){                             \n" +
              "     if(a_ColorType < 0.5) { v_Color = a_Color; } " +
              "    else { v_Color = u_Color; }         \n" +
              "     gl_Position = u_mvpMatrix * vec4((a_Position.x - u_Centre.x + ((a_Position.y - u_Centre.y) / 100000000.0))," +
              "          (a_Position.z - u_Centre.z + ((a_Position.w - u_Centre.w) / 100000000.0)), 0, 1);}";

      return vshader;
    }

    @Override
    public String getFragmentShader(){
      return SHADER_F;
    }

    @Override
    public void buildIndices( GLMeshData meshData ){
      List<GLMeshVertex> vertices = meshData.getVertices();
      int offset = meshData.getOffset();

      // Fewer than three vertices cannot form a triangle, so such meshes keep whatever indices
      // they had.
      if( vertices.size() >= 3 ){
        // flatten vertices to x,y pairs for triangulation
        double[] coords = new double[vertices.size() * 2];
        for( int i = 0; i < vertices.size(); i++ ){
          GLMeshVertex vertex = vertices.get( i );
          coords[i * 2] = vertex.getX();
          coords[i * 2 + 1] = vertex.getY();
        }
        // Ear cutting works on the x,y pairs together with the hole start indices and returns
        // indices local to this mesh part.
        List<Integer> indices = EarCut.earcut( coords,meshData.getHolesIndex(),2 );
        int[] indexBuffer = new int[indices.size()];
        for( int i = 0; i < indices.size(); i++ ){
          // Shifts local indices into the shared vertex buffer, e.g. offset 100 turns [0,1,2] into
          // [100,101,102].
          indexBuffer[i] = indices.get( i ) + offset;
        }
        meshData.setIndices( indexBuffer );
      }
    }

    @Override
    public LayoutType getLayoutType(){
      return LayoutType.Fill;
    }

    @Override
    public int getDrawMode(){
      return GL_TRIANGLES;
    }
  }

  public static class StrokeLayout extends GLVertexLayout{

    public StrokeLayout(){
      add(new LayoutAttribute(IN_POSITION, 4, GL_FLOAT, false, 0) );
      add(new LayoutAttribute(IN_COLOR, 4 , GL_FLOAT, false, 0) );
      add(new LayoutAttribute(IN_COLOR_TYPE, 1 , GL_FLOAT, false, 0) );
    }

    @Override
    public int getDrawMode(){
      return GL_LINE_STRIP;
    }

    @Override
    public String getVertexShader(){
      return SHADER_V;
    }

    @Override
    public String getFragmentShader(){
      return SHADER_F;
    }

    @Override
    public void buildIndices( GLMeshData meshData ){
      List<GLMeshVertex> vertices = meshData.getVertices();
      int offset = meshData.getOffset();

      // A single vertex makes no line, so at least two are needed before indices are built.
      if( vertices.size() >= 2 ){
        // One extra slot holds the restart marker; three vertices at offset 10 give [10,11,12,-1].
        int[] indices = new int[vertices.size() + 1];
        for( int i = 0; i < vertices.size(); i++ ){
          indices[i] = offset + i;
        }
        // -1 is the fixed primitive restart index, separating line strips
        indices[vertices.size()] = -1;
        meshData.setIndices( indices );
      }
    }


    @Override
    public void beforeDrawFrame( GLRendererContext rendererContext ){
      super.beforeDrawFrame( rendererContext );
      // Restart must be on while drawing, or the -1 markers would not split the strips.
      glEnable( GL_PRIMITIVE_RESTART_FIXED_INDEX );
      glLineWidth( rendererContext.getLineWith() );
    }

    @Override
    public void afterDrawFrame( GLRendererContext rendererContext ){
      super.afterDrawFrame( rendererContext );
      glDisable( GL_PRIMITIVE_RESTART_FIXED_INDEX );
      // Width and restart are reset so that layouts drawn afterwards, such as fills, start from
      // the default state.
      glLineWidth( 1.0f );
    }

    @Override
    public LayoutType getLayoutType(){
      return LayoutType.Stroke;
    }
  }

  /**
   * Reuses the stroke shaders and index building, but draws with the outline width from the
   * context.
   */
  public static class OutLineLayout extends StrokeLayout{

    @Override
    public LayoutType getLayoutType(){
      return LayoutType.OutLine;
    }

    @Override
    public void afterDrawFrame( GLRendererContext rendererContext ){
      // Does not call the stroke hooks; it makes the same GL state changes itself.
      glDisable( GL_PRIMITIVE_RESTART_FIXED_INDEX );
      glLineWidth( 1.0f);
    }

    @Override
    public void beforeDrawFrame( GLRendererContext rendererContext ){
      glEnable( GL_PRIMITIVE_RESTART_FIXED_INDEX );
      glLineWidth( rendererContext.getOutLineWidth() );
    }
  }

  /**
   * Declares no attributes: the shader places one 20-pixel red point at the clip-space origin,
   * independent of vertex data.
   */
  public static class CenterPointLayout extends GLVertexLayout{

    @Override
    public String getVertexShader(){
      return "void main(){ gl_Position = vec4( 0.0, 0.0, 0.0, 1.0); gl_PointSize = 20.0; }";
    }

    @Override
    public String getFragmentShader(){
      return "void main(){ gl_FragColor = vec4(1.0,0.0,0.0,1.0); }";
    }

    @Override
    public int getDrawMode(){
      return GL_POINTS;
    }

    @Override
    public void buildIndices( GLMeshData data ){
      // A single index 0 is enough to emit the one point.
      data.setIndices( new int[1] );
    }

    @Override
    public LayoutType getLayoutType(){
      return LayoutType.Other;
    }
  }

  public static class LayoutAttribute{

    private final String name;
    /**
     * Number of float components, which add() uses to advance the byte offset.
     */
    private final int size;
    private final int type;

    private final boolean normalized;

    /**
     * Byte offset within one vertex; overwritten by add() with the layout's stride at insertion
     * time.
     */
    private int offset;

    public LayoutAttribute( String name, int size, int type, boolean normalized, int offset ){
      this.name = name;
      this.size = size;
      this.type = type;
      this.normalized = normalized;
      this.offset = offset;
    }

    public String getName(){
      return name;
    }

    public int getOffset(){
      return offset;
    }

    public void setOffset( int offset ){
      this.offset = offset;
    }

    public int getSize(){
      return size;
    }

    public int getType(){
      return type;
    }

    public boolean isNormalized(){
      return normalized;
    }
  }
}
