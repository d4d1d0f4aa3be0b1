/*
 * Holds a view element as JAXB reads it: its id and its menubar and toolbar children in one list
 * that keeps their document order; accept dispatches to the visitor's view callback.
 */
package alriren.build;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;

import java.util.ArrayList;
import java.util.List;

/** A view element: a window holding menubars and toolbars in document order. */
@XmlAccessorType(XmlAccessType.FIELD)
public class VisitableView implements Visitable
{
   /**
    * SwingBuilder sets each menubar as the frame's menu bar, so a later one replaces an earlier
    * one, and adds each toolbar at the frame's north.
    */
   @XmlElements({ @XmlElement(name = "menubar", type = VisitableMenubar.class),
                  @XmlElement(name = "toolbar", type = VisitableToolbar.class) })
   protected List<Object> content;

   @XmlAttribute(name = "id")
   protected String id;

   public List<Object> getContent()
   {
      if( this.content == null )
         this.content = new ArrayList<>();

      return this.content;
   }

   public String getId()
   {
      return this.id;
   }

   @Override
   public Object accept( final Visitor visitor, final Object data ) throws Exception
   {
      return visitor.visit( this, data );
   }
}
