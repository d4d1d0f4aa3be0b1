package alriren.build;

/**
 * Callbacks for each element of the ui document. The visitable element calls back the one that
 * matches its class; data is handed on unchanged.
 */
public interface Visitor
{
   Object visit( VisitableUi entry, Object data ) throws Exception;

   Object visit( VisitableView entry, Object data ) throws Exception;

   Object visit( VisitableMenubar entry, Object data ) throws Exception;

   Object visit( VisitableMenu entry, Object data ) throws Exception;

   Object visit( VisitableToolbar entry, Object data ) throws Exception;

   // Leaf elements: a visitor overrides only those it needs.
   default Object visit( final VisitableProperty entry, final Object data ) throws Exception { return null; }

   default Object visit( final VisitableAction entry, final Object data ) throws Exception { return null; }

   default Object visit( final VisitableModel entry, final Object data ) throws Exception { return null; }
}
