package alriren.build;

/** The root of the ui document. ObjectFactory creates it in place of a plain UiType. */
public class VisitableUi extends UiType implements Visitable
{
   @Override
   public Object accept( final Visitor visitor, final Object data ) throws Exception
   {
      return visitor.visit( this, data );
   }
}
