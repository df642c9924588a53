/*
 * Rebuilds the GPU meshes for one vector layer and keeps them in a shared GLRendererProxy cache
 * that draw() renders each frame. A pass runs in onUpdate(GLRendererContext) when update() or
 * update(Set) has set needUpdate, and creates the cache on first use. With no pending ids the pass
 * clears the cache and re-reads every feature; with pending ids it rebuilds only those ids and
 * their cached groups, then deletes ids that produced no mesh. The caller-side update methods and
 * the update pass share mPartialUpdate under its own lock, and they share the volatile needUpdate
 * and isUpdating flags.
 */
package com.garnovex.map.render.opengl;

import com.garnovex.core.data.Dataset;
import com.garnovex.core.geom.Bounds;
import com.garnovex.core.vector.Feature;
import com.garnovex.core.vector.VectorDataset;
import com.garnovex.core.vector.VectorQuery;
import com.garnovex.map.layer.Layer;
import com.garnovex.map.layer.VectorLayer;
import com.garnovex.map.render.RendererContext;
import com.garnovex.map.render.layer.LayerRenderer;
import com.garnovex.map.render.layer.LayerRendererListener;
import com.garnovex.map.render.opengl.mesh.GLMesh;
import com.garnovex.map.render.opengl.mesh.GLMeshData;
import com.garnovex.map.render.opengl.style.GLSimpleVisualizer;
import com.garnovex.map.render.opengl.style.GLVisualizer;
import com.garnovex.map.view.MapView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.locationtech.jts.geom.Envelope;

public class GLVectorLayerRenderer
    implements LayerRenderer {

  /**
   * Taken from the visualizer, so the meshes the visualizer builds and the cache this renderer
   * draws from are the same object.
   */
  protected final GLRendererProxy rendererCache;
  protected final GLVisualizer visualizer;
  /**
   * Feature ids waiting for a partial rebuild; guarded by synchronizing on the set itself.
   */
  protected final Set<Long> mPartialUpdate = new HashSet<>();
  protected final MapView mapView;
  /**
   * Starts true so that the first onUpdate does a full rebuild.
   */
  protected volatile boolean needUpdate = true;
  protected volatile boolean isUpdating = false;
  protected boolean created = false;

  public GLVectorLayerRenderer( MapView mapView, GLVisualizer visualizer){
    this.mapView = mapView;
    this.visualizer = visualizer;
    this.rendererCache = visualizer.rendererCache();
  }


  public GLVectorLayerRenderer(final MapView mapView){
    // Default setup: a simple visualizer around a fresh, unshared proxy.
    this(mapView, new GLSimpleVisualizer(new GLRendererProxy()));
  }

  public static float truncate( double v ){
    return (int)v;
  }

  /**
   * Fractional part of the value scaled by 1e8, matching the shader's division by 100000000.0.
   */
  public static float fractionalOffset( double v ){
    // Worked example: v = 12.345 gives truncate 12 and offset 34500000, which the shader divides
    // back to 0.345; for v = -12.345 both parts are negative (-12, -34500000).
    return (float)((v - truncate( v )) * 1E8);
  }

  @Override
  public void registerLayerRendererListener( String layerId ,  LayerRendererListener listener ){

  }

  @Override
  public void unRegisterLayerRendererListener( String layerId ){

  }

  @Override
  public void draw( RendererContext rendererContext ){
    // Drawing is delegated entirely to the cache; no feature data is touched here.
    rendererCache.onDrawFrame( rendererContext );
  }

  @Override
  protected void finalize() throws Throwable{
    super.finalize();
    onDestroy();
  }

  public boolean isCreated(){
    return created;
  }

  public boolean isNeedUpdate(){
    return needUpdate;
  }

  public boolean isUpdating(){
    return isUpdating;
  }

  public void onCreated(){
    rendererCache.onCreate();
    created = true;
  }

  public void onDestroy(){
    rendererCache.onDestroy();
  }

  /**
   * Creates the cache lazily on the first update. needUpdate is reset when a pass starts and
   * isUpdating at the end, even when the layer is not a vector layer or has no VectorDataset.
   */
  public void onUpdate( GLRendererContext rendererContext ){
    if( !created ){
      onCreated();
    }

    // A request from update(Set) also sets needUpdate, but the pass is partial or full depending
    // only on whether ids are pending.
    if( needUpdate || !mPartialUpdate.isEmpty() ){
      isUpdating = true;
      needUpdate = false;

      Layer layer = rendererContext.layer();
      if( layer instanceof VectorLayer){

        Dataset dataset = ((VectorLayer)layer).dataset();
        if(  dataset instanceof VectorDataset ){

          final VectorDataset vectorDataset = (VectorDataset)dataset;
          Set<Long> partialUpdate = new HashSet<>();
          boolean isPartialUpdate = !mPartialUpdate.isEmpty();
          if( !isPartialUpdate ){
            rendererCache.clear();
          }
          else{
            synchronized( mPartialUpdate ){
              for( Long id : mPartialUpdate ){
                // An id that is already cached expands to the whole id set the cache returns for
                // it, so that group is rebuilt together.
                if( rendererCache.isCached( id ) ){
                  partialUpdate.addAll( rendererCache.getCached( id ) );
                }
                else{
                  partialUpdate.add( id );
                }
              }

              // Pending ids are consumed here, under the lock that update(Set) takes too.
              mPartialUpdate.clear();
            }
          }

          GLRendererUpload rendererUpload = new GLRendererUpload();
          VectorQuery vectorQuery = new VectorQuery();
          if( isPartialUpdate ){

            Set<Long> ids = new HashSet<>();
            ids.addAll( partialUpdate );

            vectorQuery.ids(ids);
          }

          // All features are iterated; in a partial pass the ones not requested are skipped below.
          Iterator<Feature> iterator = vectorDataset.read(new VectorQuery() );
          while( iterator.hasNext() ){
            final Feature feature = iterator.next();

            boolean needUpload = true;
            if( isPartialUpdate ){
              if( !partialUpdate.contains( feature.id() ) ){
                needUpload = false;
              }
            }

            if( needUpload ){
              long id = feature.id();
              // Geometry is transformed from the dataset CRS before meshing, so the envelope below
              // is in the transformed coordinates.
              Feature transfeature = mapView.glMap().transFeature( feature,vectorDataset.crs() );
              GLMesh mesh = visualizer.buildGLMesh( transfeature,rendererContext );
              if( mesh != null && transfeature.geometry() != null ){
                Envelope envelope = transfeature.geometry().getEnvelopeInternal();
                if( envelope != null ){
                  Bounds bounds = new Bounds(envelope);
                  // Each mesh part gets the feature envelope enlarged by a factor of 1.2.
                  bounds.scale( 1.2 );
                  for( GLMeshData meshData:mesh.getMeshDataList() ){
                    if( meshData != null ){
                      meshData.setBounds( bounds );
                    }
                  }
                }
              }

              if( mesh != null && !mesh.isEmpty() ){
                rendererCache.add( id,mesh );
                rendererUpload.update( id );
                Set<Long> cached = rendererCache.getCached( id );
                if( cached != null ){
                  // The pending upload is flushed each time the cached group for this id reaches
                  // GRID_SIZE, which keeps each upload batch bounded.
                  if( cached.size() ==  GLRendererProxy.GRID_SIZE ){
                    rendererCache.upload( rendererUpload );
                    rendererUpload.clear();
                  }
                }

                // Ids that got a non-empty mesh leave the set, so whatever remains afterwards had
                // no mesh and is removed from the cache.
                partialUpdate.remove( id);
              }
            }
          }

          if( !partialUpdate.isEmpty() ){
            for( Long id : partialUpdate ){
              if( null != id ){
                rendererCache.remove( id );
                rendererUpload.delete( id );
              }
            }
          }

          partialUpdate.clear();
          // Sends whatever adds and deletes remain after the last GRID_SIZE flush.
          rendererCache.upload( rendererUpload );
        }
      }
    }

    // Reset on every call, including calls that found nothing to do.
    isUpdating = false;
  }

  public void update(){
    needUpdate = true;
  }

  public void update( Set<Long> partialUpdate ){
    // While a pass runs the request is dropped; otherwise it replaces any pending ids rather than
    // merging with them.
    if( !isUpdating ){
      synchronized( mPartialUpdate ){
        mPartialUpdate.clear();
        mPartialUpdate.addAll( partialUpdate );
      }
      needUpdate = true;
    }
  }

}
