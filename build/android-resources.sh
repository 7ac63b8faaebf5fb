#!/bin/bash
# Run by Maven in generate-sources (there is no Android Gradle plugin here): puts each AAR's classes on the
# class path, makes R and the resource package (.ap_) with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
FRAMEWORK_RES=$1
T=target
APP=com.telvinor.android
rm -rf $T/aar-x $T/res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/res
res_args=() lib_packages=()

for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e $T/aar/main/$name.aar ] && continue
    dir=$T/aar-x/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $scope = main ] || continue
    lib_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/>, format= on android: attrs, nor forward @id/ references.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
  done
done

rm -rf $T/classes/module-info.class $T/classes/META-INF/versions $T/test-classes/module-info.class

# aapt v1 knows no res/navigation: graphs go to res/xml, each aliased as a navigation resource.
cp -r src/main/res $T/res/app
if [ -d $T/res/app/navigation ]; then
  mkdir -p $T/res/app/xml $T/res/app/values
  {
    echo '<resources>'
    for graph in $T/res/app/navigation/*.xml; do
      g=$(basename "$graph" .xml)
      echo "  <item type=\"navigation\" name=\"$g\">@xml/$g</item>"
    done
    echo '</resources>'
  } > $T/res/app/values/navigation.xml
  mv $T/res/app/navigation/*.xml $T/res/app/xml/
  rmdir $T/res/app/navigation
fi

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  --custom-package $APP --extra-packages $APP.checkout:$APP.search:$APP.ui \
  -J $T/generated-sources/r -F $T/resources.ap_ "${assets[@]}" \
  -S $T/res/app "${res_args[@]}"

# Library code reads its own R: each library package gets an R whose classes extend the app's.
app_r=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
classes=$(sed -n 's/.*public static class \([a-z_]*\).*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${lib_packages[@]}" | sort -u); do
  case $pkg in $APP|$APP.*|'') continue ;; esac
  dir=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends $APP.R.$c {}"; done
    echo "}"
  } > "$dir/R.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
